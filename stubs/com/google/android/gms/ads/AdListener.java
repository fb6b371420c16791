/*
 * Stand-in for the Google Mobile Ads SDK: callbacks of an ad's life.
 */
package com.google.android.gms.ads;

/**
 * The SDK's AdListener has more callbacks, such as onAdClosed.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
