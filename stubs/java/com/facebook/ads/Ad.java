/*
 * Plain stand-in for the ad service (com.facebook.ads), which is not rebuilt here: it serves no
 * ads and only lets the screens' own ad code run.
 */
package com.facebook.ads;

public interface Ad {
}
