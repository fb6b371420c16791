package ws.TalsaLix.learningEnglishWithSound;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads one interstitial ad at a time and shows it when a screen asks, if one has loaded.
 */
public class MyAd_Class {

    /**
     * Shared by every screen; it holds at most one loaded ad, or null while none is ready.
     */
    private static InterstitialAd mInterstitialAd;

    public static void LoadinterstitalAd(Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getString(R.string.Admob_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("MyAd_Class", loadAdError.getMessage());
                        // A failed load leaves nothing to show until the next load succeeds.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Shows the loaded ad once; the next one is loaded right away.
     */
    public static void AdShow(Activity activity) {
        // When no ad has loaded yet, nothing happens and the screen goes on.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            // Cleared before the reload, so the same ad is never shown twice; the callback fills
            // it in again later.
            mInterstitialAd = null;
            LoadinterstitalAd(activity);
        }
    }
}
