/*
 * Plain stand-in for the ad service (com.facebook.ads), which is not rebuilt here: it serves no
 * ads and only lets the screens' own ad code run.
 */
package com.facebook.ads;

import android.content.Context;

/** show() tells the listener that the ad is displayed and shows nothing. */
public class InterstitialAd extends StandInAd {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        setListener(listener);
    }

    /**
     * Never calls onInterstitialDismissed, unlike the real ad, which calls it when the user closes
     * the ad.
     */
    public void show() {
        if (getListener() != null) {
            ((InterstitialAdListener) getListener()).onInterstitialDisplayed(this);
        }
    }
}
