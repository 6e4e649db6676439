/*
 * Tests scretch_activity. The first test opens the screen in stages so it can catch the wait
 * dialog while it shows. It then scratches the whole card with synthetic move events and expects
 * left in mypref2 to drop from 15 to 14, one Scratch row whose amount is the card's text, a toast
 * and the reward sound. A second scratch must add nothing. The second test covers a spent day,
 * where the limit alert shows and nothing is stored, and a stale date, which brings the counter
 * back to 15.
 */
package com.zaltetec.earnpoints.spinandearn;

import static com.zaltetec.earnpoints.spinandearn.TestSupport.prefs;
import static com.zaltetec.earnpoints.spinandearn.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.inmobiappa.earnpoints.spinandearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    /**
     * This must match the alert text exactly, because limitAlerts compares it with equals.
     */
    private static final String LIMIT = "Today Your Scratch Limit Is Over , Better Luck Tomorrow.";

    private static String text(scretch_activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A finger drawn across the whole card, row by row. */
    private static void scratchAll(View card) {
        long now = SystemClock.uptimeMillis();
        // Steps of one twelfth of the width and one eighth of the height give a 12 by 8 grid of 96
        // points; for example, a card 240 px wide is touched every 20 px. All the events share one
        // timestamp.
        for (float y = 0; y < card.getHeight(); y += card.getHeight() / 8f) {
            for (float x = 0; x < card.getWidth(); x += card.getWidth() / 12f) {
                MotionEvent move = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0);
                card.dispatchTouchEvent(move);
                move.recycle();
            }
        }
    }

    /** How many limit alerts have been shown. */
    private static long limitAlerts() {
        // Counts every shown AlertDialog that carries the limit message, so each repeated alert
        // adds one.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && LIMIT.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))).count();
    }

    @Test
    public void scratchingRevealsAndRecordsThePrize() throws Exception {
        TestSupport.registerRewardSound();
        // Only create runs at this point, so the wait dialog can be caught while it shows, before
        // start and resume.
        ActivityController<scretch_activity> opening = Robolectric.buildActivity(scretch_activity.class).create();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        scretch_activity screen = opening.start().resume().visible().get();
        assertFalse("the wait dialog closes when the interstitial answers", wait.isShowing());
        assertEquals("15", text(screen, R.id.left));
        assertEquals("NATIVE_PLACEMENT", text(screen, R.id.native_ad_title));

        View card = screen.findViewById(R.id.aa);
        // The prize is read from the card's own text before scratching, and the stored amount and
        // the toast must both match it.
        String prize = text(screen, R.id.aa);
        scratchAll(card);

        assertEquals("14", text(screen, R.id.left));
        assertEquals(14, prefs("mypref2").getInt("left", -1));
        Cursor c = rows();
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Scratch", c.getString(1));
        assertEquals(prize, c.getString(2));
        assertEquals("You Won " + prize + " Coin", ShadowToast.getTextOfLatestToast());
        TestSupport.assertPlaying(screen, "rewardSound");

        scratchAll(card);
        assertEquals("a card is won once", 1, rows().getCount());

        screen.findViewById(R.id.retry).performClick();
        assertEquals(scretch_activity.class.getName(), TestSupport.nextStartedClass(screen));
        TestSupport.assertArrowAndBackOpenHome(screen);
    }

    @Test
    public void theDailyLimitAndTheNewDay() {
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // Today's date with 0 left marks the day as spent.
        prefs("mypref2").edit().putString("date", today).putInt("left", 0).commit();
        scretch_activity spent = Robolectric.buildActivity(scretch_activity.class).setup().get();
        assertEquals("the alert shows on opening", 1, limitAlerts());

        scratchAll(spent.findViewById(R.id.aa));
        assertTrue("and again on scratching", limitAlerts() > 1);
        assertEquals("0", text(spent, R.id.left));
        assertEquals(0, rows().getCount());

        // Any stored date other than today resets the counter to 15 at the next opening, whatever
        // left held, here 2.
        prefs("mypref2").edit().putString("date", "01-01-2000").putInt("left", 2).commit();
        assertEquals("15", text(Robolectric.buildActivity(scretch_activity.class).setup().get(), R.id.left));
    }
}
