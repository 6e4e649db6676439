/*
 * Tests the package report that the spin, scratch and watch screens send to the app server. The
 * int isadd_indownload in my_pref works as a once-only flag: a screen reports while it is 0, and a
 * successful reply sets it to 1. Once it is 1, no screen sends anything. The second test checks
 * that a down server or a status of false leaves the flag at 0, while a status of TRUE sets it.
 */
package com.zaltetec.earnpoints.spinandearn;

import static com.zaltetec.earnpoints.spinandearn.TestSupport.prefs;
import static com.zaltetec.earnpoints.spinandearn.TestSupport.settle;
import static com.zaltetec.earnpoints.spinandearn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PackageReportTest {
    private static final String PACKAGE = "com.inmobiappa.earnpoints.spinandearn";

    /**
     * The default is 0, so a missing key counts as not yet reported.
     */
    private static int flag() {
        return prefs("my_pref").getInt("isadd_indownload", 0);
    }

    @Test
    public void spinScratchAndWatchEachReportThePackage() throws Exception {
        AppServer server = TestSupport.startAppServer();
        try {
            Class<?>[] screens = {Spin_Activity.class, scretch_activity.class, Show_earn_activity.class};
            for (int i = 0; i < screens.length; i++) {
                // Resetting the flag before each screen makes every screen send its own report, so
                // the server's count rises by one each pass: 1, 2, then 3.
                prefs("my_pref").edit().putInt("isadd_indownload", 0).commit();
                Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup();
                assertTrue(screens[i].getSimpleName(), waitFor(() -> flag() == 1));
                assertEquals(i + 1, server.count("/plus_one", PACKAGE));
            }
            // Once the flag is 1, no screen reports again.
            Robolectric.buildActivity(Spin_Activity.class).setup();
            // settle runs the looper for 1.5 s with no stop condition, which gives any stray
            // request time to reach the server before the count is read.
            settle();
            assertEquals(3, server.count("/plus_one", PACKAGE));
        } finally {
            server.stop();
        }
    }

    @Test
    public void onlyAStatusOfTrueInAnyCaseSetsTheFlag() throws Exception {
        // No server is listening yet, so the request fails and the flag must stay 0.
        Robolectric.buildActivity(Spin_Activity.class).setup();
        settle();
        assertEquals("server down", 0, flag());

        HttpServer no = TestSupport.startReplyServer("{\"status\":\"false\"}");
        try {
            Robolectric.buildActivity(Spin_Activity.class).setup();
            settle();
            assertEquals("status false", 0, flag());
        } finally {
            no.stop(0);
        }

        // An upper-case TRUE still sets the flag, so the status is matched without regard to case.
        HttpServer yes = TestSupport.startReplyServer("{\"status\":\"TRUE\"}");
        try {
            Robolectric.buildActivity(Spin_Activity.class).setup();
            assertTrue("status TRUE", waitFor(() -> flag() == 1));
        } finally {
            yes.stop(0);
        }
    }
}
