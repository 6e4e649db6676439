/*
 * Tests Show_earn_activity, whose numbered cards, such as watch1 and watch40, each have a hideN
 * view that marks the card as used. Opening the screen shows the stored coin total and its rupee
 * value. Tapping a card shows a progress dialog for a second, reveals that card's mark and lowers
 * left in mypref5 from 40 by one, only once per card per day. Marks persist across openings on the
 * same day, a stale date clears them and restores 40, and 0 left shows the limit alert when the
 * screen opens.
 */
package com.zaltetec.earnpoints.spinandearn;

import static com.zaltetec.earnpoints.spinandearn.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.inmobiappa.earnpoints.spinandearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    private static Show_earn_activity open() {
        return Robolectric.buildActivity(Show_earn_activity.class).setup().get();
    }

    /**
     * Builds the mark's name from hide plus the card number and looks up its id at run time; for
     * example, card 40 gives hide40. getIdentifier returns 0 when no id has that name.
     */
    private static int mark(Show_earn_activity screen, int card) {
        return screen.findViewById(screen.getResources().getIdentifier(
                "hide" + card, "id", screen.getPackageName())).getVisibility();
    }

    @Test
    public void tappingCardsMarksThemOnceAndShowsTheBalance() {
        new TransactionDbHelper(RuntimeEnvironment.getApplication()).insertTransaction("Spin", 400);
        Show_earn_activity screen = open();
        assertEquals("400", ((TextView) screen.findViewById(R.id.coin1)).getText().toString());
        // 400 coins show as 10.0 rupees, since 400 / 40 = 10.
        assertEquals("10.0", ((TextView) screen.findViewById(R.id.rupee1)).getText().toString());
        assertEquals(View.GONE, mark(screen, 1));

        for (int card : new int[] {R.id.watch1, R.id.watch2}) {
            screen.findViewById(card).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof ProgressDialog);
            assertTrue(loading.isShowing());
            // One second of looper time is enough for the dialog to close, so the screen's delay
            // is at most that.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertFalse("the ad-loading dialog closes after a second", loading.isShowing());
        }
        assertEquals(View.VISIBLE, mark(screen, 1));
        assertEquals(View.VISIBLE, mark(screen, 2));
        assertEquals(View.GONE, mark(screen, 3));
        // Two cards taken from 40 leave 38.
        assertEquals(38, prefs("mypref5").getInt("left", -1));

        screen.findViewById(R.id.watch1).performClick();
        assertEquals("a card counts once a day", 38, prefs("mypref5").getInt("left", -1));

        TestSupport.assertArrowAndBackOpenHome(screen);
    }

    @Test
    public void marksStayForTheDayAndTheLimitAlertShowsAtZero() {
        Show_earn_activity first = open();
        first.findViewById(R.id.watch1).performClick();
        first.findViewById(R.id.watch40).performClick();
        Show_earn_activity reopened = open();
        assertEquals(View.VISIBLE, mark(reopened, 1));
        assertEquals(View.VISIBLE, mark(reopened, 40));
        assertEquals(View.GONE, mark(reopened, 2));

        // A stored date that is not today clears the marks.
        prefs("mypref5").edit().putString("date", "01-01-2000").commit();
        Show_earn_activity nextDay = open();
        assertEquals(View.GONE, mark(nextDay, 1));
        assertEquals(View.GONE, mark(nextDay, 40));
        assertEquals(40, prefs("mypref5").getInt("left", -1));

        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // Today's date with 0 left makes the next opening show the limit alert before any tap.
        prefs("mypref5").edit().putString("date", today).putInt("left", 0).commit();
        open();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Today Your Watch Limit Is Over , Better Luck Tomorrow.",
                shadowOf(alert).getMessage().toString());
    }
}
