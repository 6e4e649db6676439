/*
 * Plain stand-in for the ad service (com.facebook.ads), which is not rebuilt here: it serves no
 * ads and only lets the screens' own ad code run.
 */
package com.facebook.ads;

/** What the interstitial and native listeners share. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
