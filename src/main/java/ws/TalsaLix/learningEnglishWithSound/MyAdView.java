/*
 * Builds a standard-size banner for the ad unit in the Admob_Banner string, puts it into the
 * container it is given and starts loading it.
 */
package ws.TalsaLix.learningEnglishWithSound;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner ad into a screen's ad container.
 */
public class MyAdView {

    private Activity activity;

    public MyAdView(Activity activity) {
        this.activity = activity;
    }

    public void setad(FrameLayout adContainer) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.Admob_Banner));
        adView.setAdSize(AdSize.BANNER);
        // Cleared first so that calling setad again on the same container leaves one banner rather
        // than a stack.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
