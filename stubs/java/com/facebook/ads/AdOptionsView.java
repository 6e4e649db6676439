/*
 * Plain stand-in for the ad service (com.facebook.ads), which is not rebuilt here: it serves no
 * ads and only lets the screens' own ad code run.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {

    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
