/*
 * Checks how the home screen's cards are wired: clicking each of the five cards in turn must start
 * its paired screen.
 */
package com.zaltetec.earnpoints.spinandearn;

import static org.junit.Assert.assertEquals;

import com.inmobiappa.earnpoints.spinandearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachCardOpensItsScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // cards and screens are parallel arrays, so index i of one must match index i of the
        // other; for example, index 2 pairs R.id.watch with Show_earn_activity.
        int[] cards = {R.id.spin, R.id.scratch, R.id.watch, R.id.tranjection, R.id.sucess};
        Class<?>[] screens = {Spin_Activity.class, scretch_activity.class, Show_earn_activity.class,
                Tranjection.class, Sucessfully_tranjection.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            // Each call takes the started intent off the queue, so each pass of the loop reads
            // only the intent its own click produced.
            assertEquals(screens[i].getName(), TestSupport.nextStartedClass(home));
        }
    }
}
