/*
 * Plain stand-in for the ad service (com.facebook.ads), which is not rebuilt here: it serves no
 * ads and only lets the screens' own ad code run.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Loading, shared by every ad: loadAd() reports onAdLoaded later, on the main thread. */
abstract class StandInAd implements Ad {
    final String placementId;
    private AdListener listener;
    private boolean loaded;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    void setListener(AdListener listener) {
        this.listener = listener;
    }

    AdListener getListener() {
        return listener;
    }

    public void loadAd() {
        // Always succeeds and never calls onError, unlike the real ads, which load over the
        // network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(StandInAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void destroy() {
        loaded = false;
    }
}
