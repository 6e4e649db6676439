/*
 * Runs the app the way Android's launcher would. It resolves the package's launch intent and
 * builds that activity, waits until check in my_pref22 reaches 2, advances the main looper three
 * seconds, and then builds whichever activity the splash started. Each screen it opens prints its
 * name and every visible, non-empty text in its view tree.
 */
package com.zaltetec.earnpoints.spinandearn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Not a test: the README's start command runs it. It starts the app as Android's launcher does,
 * lets the splash run, follows the screen that it opens, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(launch);
        // The result of waitFor is ignored, so a server that never answers costs up to ten seconds
        // but does not stop the run.
        TestSupport.waitFor(() -> TestSupport.prefs("my_pref22").getInt("check", 0) == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        open(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        StringBuilder texts = new StringBuilder();
        visibleTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Showing " + screen.getSimpleName() + ":" + texts);
        return activity;
    }

    private static void visibleTexts(View view, StringBuilder texts) {
        // A hidden view hides its whole subtree, so returning here also skips all of its children.
        if (!view.isShown()) {
            return;
        }
        // The order is depth first: a view's own text comes before its children's, for example
        // [Title] then [Button].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
