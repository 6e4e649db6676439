/*
 * Tests Spin_Activity. A tap on rotate lowers left in mypref1 from 20 to 19 at once, but the win
 * is stored only after the looper is advanced six seconds. At that point there is one Spin row
 * with an amount from the dummy array, a toast and a playing mediaPlayer. The limit test checks
 * the alert at 0 with nothing spent or stored, then checks that a stale date restores 20 and
 * writes today's date back.
 */
package com.zaltetec.earnpoints.spinandearn;

import static com.zaltetec.earnpoints.spinandearn.TestSupport.prefs;
import static com.zaltetec.earnpoints.spinandearn.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.inmobiappa.earnpoints.spinandearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {

    private static String left(Spin_Activity screen) {
        return ((TextView) screen.findViewById(R.id.left)).getText().toString();
    }

    @Test
    public void aSpinTurnsTheWheelAndRecordsTheWin() throws Exception {
        TestSupport.registerRewardSound();
        Spin_Activity screen = Robolectric.buildActivity(Spin_Activity.class).setup().get();
        // Idling the main looper runs the work the screen posted during setup before the counter
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20", left(screen));
        assertEquals("NATIVE_BANNER_PLACEMENT",
                ((TextView) screen.findViewById(R.id.native_ad_title)).getText().toString());

        screen.findViewById(R.id.rotate).performClick();
        assertEquals("19", left(screen));
        assertEquals(19, prefs("mypref1").getInt("left", -1));
        // Nothing is stored at the moment of the tap; the row appears only after looper time
        // passes.
        assertEquals(0, rows().getCount());

        // Six seconds of looper time must cover the whole spin, or the row would not be written
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Cursor c = rows();
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Spin", c.getString(1));
        String won = c.getString(2);
        // The won amount must be one of the entries in the dummy array, which the test treats as
        // the wheel's values.
        assertTrue(Arrays.asList(screen.getResources().getStringArray(R.array.dummy)).contains(won));
        assertEquals("You Won " + won + " Coin", ShadowToast.getTextOfLatestToast());
        TestSupport.assertPlaying(screen, "mediaPlayer");

        TestSupport.assertArrowAndBackOpenHome(screen);
    }

    @Test
    public void theDailyLimitAndTheNewDay() {
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        prefs("mypref1").edit().putString("date", today).putInt("left", 0).commit();
        Spin_Activity spent = Robolectric.buildActivity(Spin_Activity.class).setup().get();
        assertEquals("0", left(spent));

        spent.findViewById(R.id.rotate).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Today Your Spin Limit Is Over , Better Luck Tomorrow.",
                shadowOf(alert).getMessage().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("0", left(spent));
        assertEquals(0, rows().getCount());
        // There is no toast at all, so a refused spin produces no win message even after the wheel
        // time has passed.
        assertNull(ShadowToast.getTextOfLatestToast());

        prefs("mypref1").edit().putString("date", "01-01-2000").putInt("left", 3).commit();
        assertEquals("20", left(Robolectric.buildActivity(Spin_Activity.class).setup().get()));
        // Opening on a new day also writes today's date back, so the reset happens only once per
        // day.
        assertEquals(today, prefs("mypref1").getString("date", ""));
    }
}
