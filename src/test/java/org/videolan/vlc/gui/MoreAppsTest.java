/*
 * Robolectric tests that drive the MoreApps activity: the fullscreen window with its yes and no
 * buttons, where each button leads, CC.randInt's range, and the grid of app logos served by the
 * stub server. Before each test, resetCache sets CC.testflag and nulls CC.liveMoreAppDatas.
 * Helpers open the activity, switch the reported network state, and poll the main looper until the
 * logos have been drawn into the grid.
 */
package org.videolan.vlc.gui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.velrenix.vlc.R;

import java.util.concurrent.locks.LockSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Runs MoreApps as the app starts it, against stubs/moreapps_server.py.
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Before
    public void resetCache() {
        CC.testflag = true;
        CC.liveMoreAppDatas = null;
    }

    /**
     * Changes the state of the shadow's active NetworkInfo, so that code reading the connection
     * sees it as connected or disconnected.
     */
    static void setOnline(boolean online) {
        NetworkInfo network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        shadowOf(network).setConnectionStatus(online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    static MoreApps open() {
        return Robolectric.buildActivity(MoreApps.class).setup().get();
    }

    /**
     * Samples the pixel at (9, 9) of a cell's bitmap; 0 means no child exists at that index yet
     * and matches none of the opaque colours being checked.
     */
    static int logo(GridView grid, int cell) {
        ImageView logo = (ImageView) grid.getChildAt(cell);
        return logo == null ? 0 : ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(9, 9);
    }

    // Waits up to 5 s for the last logo of stubs/catalogue.json's "Camera Photo Editor" apps.
    static GridView grid(MoreApps activity) {
        GridView grid = activity.findViewById(R.id.recycler_more);
        // Up to 50 rounds of 100 ms (100000000 ns), for 5 s in all. Each round idles the main
        // looper so that posted layout work and download callbacks run. On timeout the grid is
        // returned anyway and the caller's assertions fail.
        for (int i = 0; i < 50 && logo(grid, 3) != 0xFFFDD835; i++) {
            LockSupport.parkNanos(100000000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    @Test
    public void opensFullScreenWithYesAndNo() {
        MoreApps activity = open();
        assertTrue(shadowOf(activity.getWindow()).getFlag(1024)); // FLAG_FULLSCREEN
        assertTrue(activity.findViewById(R.id.iv_yes).isShown() && activity.findViewById(R.id.iv_no).isShown());
    }

    /**
     * Opens the activity, clicks the given view and requires that the click finished the activity.
     */
    static MoreApps click(int button) {
        MoreApps activity = open();
        activity.findViewById(button).performClick();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void noStartsMainActivityAndFinishes() {
        assertEquals(MainActivity.class.getName(), shadowOf(click(R.id.iv_no)).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void yesFinishesAndStartsNothing() {
        assertNull(shadowOf(click(R.id.iv_yes)).getNextStartedActivity());
    }

    @Test
    public void randIntGivesEachValueInMinToMax() {
        boolean[] seen = new boolean[3];
        // Any value outside 10..12 gives an out-of-range index and fails the test. Missing one of
        // the three values in 300 draws has a chance of about (2/3)^300.
        for (int i = 0; i < 300; i++)
            seen[CC.randInt(10, 12) - 10] = true;
        assertArrayEquals(new boolean[] {true, true, true}, seen);
    }

    @Test
    public void onlineFirstOpenShowsCategoryAppsInThreeColumns() {
        GridView grid = grid(open());
        assertEquals(4, grid.getCount());
        // Cells 0 and 2 share a top edge and cell 3 sits lower, so the first row holds exactly
        // three cells.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(2).getTop());
        int[] logos = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835};
        for (int i = 0; i < 4; i++)
            assertEquals(logos[i], logo(grid, i));
    }

    @Test
    public void offlineFirstOpenStaysEmptyThenCacheIsShownOfflineOrOnline() {
        // The first open, while offline, shows nothing. After one online open has filled the grid,
        // later opens show all 4 whether the network is up or down.
        setOnline(false);
        assertEquals(0, grid(open()).getCount());
        setOnline(true);
        assertEquals(4, grid(open()).getCount());
        setOnline(false);
        assertEquals(4, grid(open()).getCount());
        setOnline(true);
        assertEquals(4, grid(open()).getCount());
    }

    @Test
    public void tappingCellViewsItsLink() {
        MoreApps activity = open();
        // Cell 1 is the second app, whose link the stub catalogue gives as the expected market
        // URL.
        grid(activity).getChildAt(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.example.b", view.getDataString());
    }
}
