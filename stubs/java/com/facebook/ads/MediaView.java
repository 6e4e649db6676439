/*
 * Plain stand-in for the ad service (com.facebook.ads), which is not rebuilt here: it serves no
 * ads and only lets the screens' own ad code run.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
