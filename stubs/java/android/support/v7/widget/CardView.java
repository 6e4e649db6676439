/*
 * Stand-in for the support library's CardView, which no registry serves: a plain FrameLayout,
 * drawn by the background that the layout gives it.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        // Card attributes such as cardCornerRadius and cardElevation are ignored here, unlike the
        // real CardView.
        super(context, attrs);
    }
}
