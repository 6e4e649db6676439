/*
 * Tests what Splash_Activity does at launch. It sends a registration to the server's /check path
 * until check in my_pref22 reads 2. After three seconds it starts MainActivity and finishes. The
 * first test also checks that, once finished, the splash leaves nothing pending on the main
 * looper. The second checks that a failed request leaves the flag at 0, and that a flag already at
 * 2 sends nothing.
 */
package com.zaltetec.earnpoints.spinandearn;

import static com.zaltetec.earnpoints.spinandearn.TestSupport.prefs;
import static com.zaltetec.earnpoints.spinandearn.TestSupport.settle;
import static com.zaltetec.earnpoints.spinandearn.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static final String PACKAGE = "com.inmobiappa.earnpoints.spinandearn";

    @Test
    public void launchRegistersWithTheServerAndOpensHomeAfterThreeSeconds() throws Exception {
        AppServer server = TestSupport.startAppServer();
        try {
            Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();

            assertTrue(waitFor(() -> prefs("my_pref22").getInt("check", 0) == 2));
            assertEquals(1, server.count("/check", PACKAGE));

            // Nothing has started at 2.9 s and MainActivity has started by 3.1 s, which places the
            // delay between the two.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertNull(shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(MainActivity.class.getName(), TestSupport.nextStartedClass(splash));
            assertTrue(splash.isFinishing());

            // Once the splash has finished, the blink stops: nothing more is posted.
            settle();
            // After settle and one more second, the looper must have no pending work, so no
            // repeating post survives the finish.
            Thread.sleep(1000);
            assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        } finally {
            server.stop();
        }
    }

    @Test
    public void registrationIsSentOnlyUntilItSucceeds() throws Exception {
        // With the server down the flag stays, so the next launch asks again.
        Robolectric.buildActivity(Splash_Activity.class).setup();
        settle();
        assertEquals(0, prefs("my_pref22").getInt("check", 0));

        // Once the flag is 2, no request is sent.
        prefs("my_pref22").edit().putInt("check", 2).commit();
        AppServer server = TestSupport.startAppServer();
        try {
            Robolectric.buildActivity(Splash_Activity.class).setup();
            settle();
            assertEquals(0, server.count("/check", PACKAGE));
        } finally {
            server.stop();
        }
    }
}
