/*
 * Base activity that puts the window in full-screen mode on creation and gives subclasses a
 * connectivity check. It also declares ad-related fields and a log tag for them.
 */
package ws.TalsaLix.learningEnglishWithSound.Voicetransleter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class Base_Activity extends AppCompatActivity {

    String TAG = "baseActivity";

    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after super.onCreate, before any subclass sets its content view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only if an active network exists and reports connected. A network that is still
        // connecting gives false here.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
