package org.videolan.vlc.gui;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

/**
 * Static holder for the more-apps request settings and the app list cached for the whole process.
 */
public class CC {

    public static final String BASE_URL = System.getProperty("moreapps.url", "https://moreapps.example/More%20Apps/");
    public static final String TAG_ARRAY = "frontlink";
    public static final String TAG_KEY_CATEGORY = "categoryName";
    public static final String TAG_VALUE_CATEGORY = "Camera Photo Editor";

    public static int min = 10, max = 12;
    public static int startAd = 0;
    public static boolean flag1 = true, flag2 = true;
    public static boolean testflag=true;
    public static ArrayList<MoreAppData> liveMoreAppDatas = null;

    /**
     * Returns a value in [min, max] inclusive, e.g. min 10, max 12 gives 10, 11 or 12; needs max
     * >= min or nextInt throws.
     */
    public static int randInt(int min, int max) {

        // Usually this can be a field rather than a method variable
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;
        Log.d(" random value", randomNum + "");

        return randomNum;
    }

}
