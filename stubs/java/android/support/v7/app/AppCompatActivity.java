/*
 * Stand-in for the support library's AppCompatActivity, which no registry serves: the screens
 * call nothing of it beyond the framework Activity, so it is that Activity.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
