package com.zaltetec.earnpoints.spinandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.inmobiappa.earnpoints.spinandearn.R;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** Helpers shared by the screens' tests. */
final class TestSupport {

    private TestSupport() {
    }

    static SharedPreferences prefs(String name) {
        // The same names and mode the screens use, so a test can seed and read their stored state.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Every stored transaction. */
    static Cursor rows() {
        // A new helper on the same database file. The caller closes the cursor.
        return new TransactionDbHelper(RuntimeEnvironment.getApplication()).getAllTransactions();
    }

    /** Runs the main looper while real threads (Volley, Glide) work, until done or 10 s. */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        return runLooper(10_000, done);
    }

    /** Runs the main looper for a while, for what must not happen. */
    static void settle() throws InterruptedException {
        // The condition is never met, so this always runs the full 1.5 s.
        runLooper(1_500, () -> false);
    }

    private static boolean runLooper(long millis, BooleanSupplier done) throws InterruptedException {
        // Uses the wall clock, not looper time, because the background threads run in real time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Callbacks that background threads post to the main looper run only when the test
            // idles it.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            // The short pause gives the real threads time to make progress.
            Thread.sleep(20);
        }
        // Returns false on timeout, so callers must assert on the result.
        return false;
    }

    static String nextStartedClass(Activity activity) {
        // Takes one intent off the queue. It throws if no activity was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Clicks the navigation arrow of the toolbar toolb. */
    static void clickArrow(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolb);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The first ImageButton child is taken to be the arrow.
            if (child instanceof ImageButton) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("toolbar has no navigation arrow");
    }

    /** Robolectric's MediaPlayer.create gives a player only for media that the test names. */
    static void registerRewardSound() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                        + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.reward),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** The reward sound that the screen keeps in the given field is playing. */
    static void assertPlaying(Activity screen, String field) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on the screen's own class, not inherited
        // ones.
        Field player = screen.getClass().getDeclaredField(field);
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(screen)).isPlaying());
    }

    static void assertArrowAndBackOpenHome(Activity screen) {
        clickArrow(screen);
        assertEquals(MainActivity.class.getName(), nextStartedClass(screen));
        // Back must start home a second time; the arrow's intent has already been taken off the
        // queue.
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStartedClass(screen));
    }

    static AppServer startAppServer() throws IOException {
        return AppServer.start(AppServer.PORT);
    }

    /** A server on the app's port that answers every request with the given body. */
    static HttpServer startReplyServer(String reply) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", AppServer.PORT), 0);
        server.createContext("/", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The length is sent up front, so the client reads exactly this body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
