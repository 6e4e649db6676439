/*
 * Stand-in for the design library's Snackbar, which no registry serves: the message is shown
 * as a framework Toast.
 */
package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

public final class Snackbar {
    public static final int LENGTH_LONG = 0;

    private final Toast toast;

    private Snackbar(Toast toast) {
        this.toast = toast;
    }

    /** The screens pass only LENGTH_LONG, so the toast is always the long one. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        // Only the view's context is used here; the real Snackbar throws when the view has no
        // suitable parent.
        return new Snackbar(Toast.makeText(view.getContext(), text, Toast.LENGTH_LONG));
    }

    public void show() {
        toast.show();
    }
}
