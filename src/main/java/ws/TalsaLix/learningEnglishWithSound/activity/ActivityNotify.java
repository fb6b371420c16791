/*
 * Shows a single phrase opened from a notification. Its text and body come from the launching
 * intent's extras, and its audio plays from a raw resource chosen by the "ID" extra, once when the
 * screen opens and again on each Play press. Every play replaces the one MediaPlayer field, and a
 * Handler task polls that player while it plays. onDestroy tears down the player, the polling task
 * and the database opened in onCreate. Copy and Share send the text and body joined together, and
 * leaving by back or the home arrow always opens ActivityMain.
 */
package ws.TalsaLix.learningEnglishWithSound.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sdsmdg.tastytoast.TastyToast;

import ws.TalsaLix.learningEnglishWithSound.ActivityMain;
import ws.TalsaLix.learningEnglishWithSound.MyAdView;
import ws.TalsaLix.learningEnglishWithSound.MyAd_Class;
import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.data.DatabaseHelper;
import ws.TalsaLix.learningEnglishWithSound.utils.sFunction;

public class ActivityNotify extends AppCompatActivity {

    private AdView adView;

    private DatabaseHelper db;

    private TextView Text ,Body;

    private FloatingActionButton Play ;
    private ImageView Share, Copy;
    private InterstitialAd mInterstitialAd;
    /**
     * Starts as an unprepared placeholder so that the first PlayAction has a player to release.
     */
    private MediaPlayer songPlayer;
    private Handler mHandler = new Handler();
    private TextView ToolbarTitle;

    private Bundle bundle;
    // Keeps polling while the player is playing
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            if(songPlayer.isPlaying()){
                mHandler.postDelayed(this, 100);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);

        MyAd_Class.LoadinterstitalAd(this);

        MyAd_Class.AdShow(this);

        setupToolbar();

        db = new DatabaseHelper(this);
        db.openDataBase();

        songPlayer=new MediaPlayer();
        Text =findViewById(R.id.Text);
        Body =findViewById(R.id.Body);

        Play=findViewById(R.id.Play);
        Share=findViewById(R.id.Share);
        Copy=findViewById(R.id.Copy);
        // The extras are kept in a field because the click listeners below read them later. When
        // the intent carries no extras, bundle stays null and those listeners throw when tapped.
        bundle = getIntent().getExtras();

        if (bundle != null) {
            Text.setText(bundle.getString("Text"));
            Body.setText(bundle.getString("Body"));
            PlayAction(bundle.getString("ID"));
        }

        Play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayAction(bundle.getString("ID"));
            }
        });


        Copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text and body are joined with no separator, so "Hello" and "World" give
                // "HelloWorld"; a missing extra becomes the word "null" through string
                // concatenation.
                String Data=bundle.getString("Text")+bundle.getString("Body");
                sFunction.Copy(ActivityNotify.this,Data);
                TastyToast.makeText(getApplication(),getResources().getString(R.string.copy),TastyToast.LENGTH_LONG,TastyToast.SUCCESS);
            }
        });

        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Data=bundle.getString("Text")+bundle.getString("Body");
                sFunction.Share(ActivityNotify.this,Data);
            }
        });


        FrameLayout adContainerView = findViewById(R.id.adView);
        MyAdView myAdView=new MyAdView(this);
        myAdView.setad(adContainerView);

    }

    private void setupToolbar() {
        // Fullscreen is forced only on API 22 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarTitle = findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        ToolbarTitle.setText(getResources().getString(R.string.noti));
        ToolbarTitle.setTextColor(getResources().getColor(R.color.white));
    }

    private void PlayAction(String id){
        // The previous player is released before it is replaced. The polling task is posted now
        // but runs on a later looper pass, by which time songPlayer already points at the new
        // player.
        songPlayer.release();
        mHandler.post(mUpdateTimeTask);
        // The path is "raw/e" plus the ID, so an ID of "12" loads this package's raw resource e12.
        // MediaPlayer.create returns null when the resource cannot be opened, and start() then
        // throws.
        Uri myUri  = Uri.parse("android.resource://" + getPackageName() + "/raw/e"+id);
        songPlayer = MediaPlayer.create(getBaseContext(), myUri);
        songPlayer.start();

        // Reset the play icon when playback ends
        songPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Play.setImageResource(R.drawable.ic_play);
            }
        });
    }


    /**
     * True only when an active network exists and is connected or connecting.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Polling is removed before the release so the task cannot query a released player.
        mHandler.removeCallbacks(mUpdateTimeTask);
        songPlayer.release();
        db.close();
    }



    @Override
    public void onBackPressed() {
        // Back always starts ActivityMain and finishes this screen instead of returning to
        // whatever screen was below it.
        Intent intent = new Intent(getApplicationContext(),ActivityMain.class);
        startActivity(intent);
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent intent = new Intent(getApplicationContext(), ActivityMain.class);

            startActivity(intent);
            finish();

            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }




    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // On first launch AdShow runs twice, once from onCreate and once here; later returns to
        // this screen run it only here.
        MyAd_Class.AdShow(this);
    }
}
