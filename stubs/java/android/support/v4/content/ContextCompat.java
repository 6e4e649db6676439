/*
 * Stand-in for the support library's ContextCompat, which no registry serves: it hands on to
 * the framework's Context.getColor.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        // Context.getColor exists only from API 23, whereas the real ContextCompat also works on
        // older levels.
        return context.getColor(id);
    }
}
