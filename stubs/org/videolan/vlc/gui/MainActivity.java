// Stand-in for the player's main screen, whose code is not part of this project.
package org.videolan.vlc.gui;

public class MainActivity extends android.app.Activity {
}
