/*
 * Stand-in for the support library's Toolbar, which no registry serves: the framework's
 * android.widget.Toolbar does the work (navigation icon and its click listener).
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
