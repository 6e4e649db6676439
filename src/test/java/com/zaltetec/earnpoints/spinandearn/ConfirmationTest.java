/*
 * Opens the Sucessfully_tranjection screen and waits until its image view gets a drawable. It then
 * checks that both the home button and the back key start MainActivity.
 */
package com.zaltetec.earnpoints.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.inmobiappa.earnpoints.spinandearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmationTest {

    @Test
    public void showsTheGifAndLeadsHome() throws Exception {
        Sucessfully_tranjection screen = Robolectric.buildActivity(Sucessfully_tranjection.class).setup().get();
        ImageView img = screen.findViewById(R.id.img);

        // The GIF arrives asynchronously, so waitFor runs the main looper for up to ten seconds
        // until the drawable is set.
        assertTrue("the GIF reaches the image view", TestSupport.waitFor(() -> img.getDrawable() != null));

        screen.findViewById(R.id.home).performClick();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStartedClass(screen));
        // nextStartedClass takes the started intent off the queue, so this check sees only the
        // intent from onBackPressed.
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStartedClass(screen));
    }
}
