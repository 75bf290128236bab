/*
 * Holds one app entry: the URL of its logo and the link that a tap opens.
 */
package org.videolan.vlc.gui;

public class MoreAppData {

    private String logo, link;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
