/*
 * Stand-in for ConsentSDK (not served), the consent part of the ad service: hands out a plain
 * ad request of the ads stand-in.
 */
package com.ayoubfletcher.consentsdk;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {
    public static AdRequest getAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }
}
