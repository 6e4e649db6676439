/*
 * Tests the Tranjection screen against rows written through TransactionDbHelper. With a Spin of 20
 * and a Scratch of 15 stored, it expects a coin total of 35 and a rupee value of 0.875. It also
 * expects two list rows in insertion order, each with id, type, amount, today's date and an
 * HH:mm:ss time, and a toolbar arrow that leads home. The second test checks the empty store, the
 * helper's sum and its column order.
 */
package com.zaltetec.earnpoints.spinandearn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.inmobiappa.earnpoints.spinandearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void screenListsStoredWinsWithTheirTotal() {
        // The check that the second row's id is "2" assumes these are the first rows in this
        // store.
        TransactionDbHelper db = new TransactionDbHelper(RuntimeEnvironment.getApplication());
        db.insertTransaction("Spin", 20);
        db.insertTransaction("Scratch", 15);

        Tranjection screen = Robolectric.buildActivity(Tranjection.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("35", text(screen.getWindow().getDecorView(), R.id.coin));
        // The rupee text is the coin total divided by 40: 35 / 40 = 0.875, which is the same rate
        // as WatchTest's 400 giving 10.0.
        assertEquals("0.875", text(screen.getWindow().getDecorView(), R.id.rupee));
        ListView list = screen.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView inflates a new row, so position 1 shows the second
        // insert, the Scratch of 15.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Scratch", text(second, R.id.cat));
        assertEquals("2", text(second, R.id.id));
        assertEquals("15", text(second, R.id.amount));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(second, R.id.date));
        assertTrue(text(second, R.id.time).matches("\\d\\d:\\d\\d:\\d\\d"));
        // The ad stand-in's banner fills its container.
        assertEquals("NATIVE_BANNER_PLACEMENT", text(screen.getWindow().getDecorView(), R.id.native_ad_title));

        TestSupport.clickArrow(screen);
        assertEquals(MainActivity.class.getName(), TestSupport.nextStartedClass(screen));
    }

    @Test
    public void storeRulesAndTheEmptyScreen() {
        TransactionDbHelper db = new TransactionDbHelper(RuntimeEnvironment.getApplication());
        // Nothing stored: no total, no rows; the screen keeps its layout text and an empty list.
        assertNull(db.getTotalAmount());
        Tranjection empty = Robolectric.buildActivity(Tranjection.class).setup().get();
        // With no total, the screen keeps its layout texts, 0 and 0.0, instead of showing a null
        // sum.
        assertEquals("0", text(empty.getWindow().getDecorView(), R.id.coin));
        assertEquals("0.0", text(empty.getWindow().getDecorView(), R.id.rupee));
        assertEquals(0, ((ListView) empty.findViewById(R.id.list)).getAdapter().getCount());

        db.insertTransaction("Spin", 10);
        db.insertTransaction("Scratch", 25);
        db.insertTransaction("Spin", 100);
        // 10 + 25 + 100 = 135, returned as a string because getTotalAmount reads the SUM column
        // with getString.
        assertEquals("135", db.getTotalAmount());

        Cursor c = db.getAllTransactions();
        assertArrayEquals(new String[]{"id", "type", "amount", "date", "time"}, c.getColumnNames());
        assertEquals(3, c.getCount());
        c.moveToLast();
        // AUTOINCREMENT ids start at 1, so the third insert has id 3.
        assertEquals(3, c.getInt(0));
        assertEquals("Spin", c.getString(1));
        assertEquals(100, c.getInt(2));
        c.close();
    }
}
