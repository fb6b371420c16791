/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that can't be had here): a plain ad
 * request. No ad is ever served by these stand-ins.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /** No ad could be found for the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
