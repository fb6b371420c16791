/*
 * Shows one story with its image, English text and Arabic text, and can read the English text
 * aloud. All story data arrives through intent extras in getIntentData, which must run before init
 * because init puts those values on screen. A TextToSpeech engine is created in onCreate with this
 * activity as its init listener and is set to US English in onInit. The play menu item drives it,
 * and back or destroy shuts it down. A sound tips dialog appears on the first opening only,
 * tracked by a flag in shared preferences.
 */
package ws.TalsaLix.learningEnglishWithSound.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import ws.TalsaLix.learningEnglishWithSound.MyAdView;
import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.data.DatabaseHelper;

public class StoriesActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    private Toolbar toolbar;
    private TextToSpeech mTTS;
    private TextView txtStory, txtStoryTitle, toolbarStoriesTitle,txt_story_arabic;
    private ImageView navFavorite;
    private DatabaseHelper db;
    private AdView adView;
    TextView ToolbarTitle;
    ImageView imgTopic;
    /**
     * Both ids fall back to 1 when the intent lacks them.
     */
    private Integer selectedCatId = 1, selectedTopicId = 1;
    /**
     * These start empty, but getIntentData replaces the strings with the extras, which are null
     * when an extra is absent.
     */
    private String selectedCatName = "", selectedTopicName = "", selectedTopicStory = "", selectedTopicStoryArabic = "", flag = "", CategoryImage = "";
    Dialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stories_activity_stories);

        myDialog = new Dialog(this);

        // Passing this activity as the listener routes the engine's ready or failed status to
        // onInit.
        mTTS = new TextToSpeech(this, this);
        mTTS.setOnUtteranceProgressListener(mUtteranceListener);

        getIntentData();

        init();

        // "firstStart" in "prefs2" reads as true until ShowSoundNotifDialog writes false, so the
        // dialog appears only until it has been shown once.
        SharedPreferences prefs = getSharedPreferences("prefs2", MODE_PRIVATE);
        if (prefs.getBoolean("firstStart", true)) {
            ShowSoundNotifDialog();
        }


        FrameLayout adViewContainer = findViewById(R.id.adView);
        MyAdView myAdView = new MyAdView(this);
        myAdView.setad(adViewContainer);
    }

    private void getIntentData() {

        Intent intent = getIntent();
        if (intent != null) {

            selectedTopicId = intent.getIntExtra("topic_id", 1);
            selectedCatId = intent.getIntExtra("cat_id", 1);
            selectedTopicName = intent.getStringExtra("topic_name");
            selectedTopicStory = intent.getStringExtra("topic_story");
            selectedTopicStoryArabic = intent.getStringExtra("topic_story_arabic");
            flag = intent.getStringExtra("flag");
            // A file name, resolved in init against the images folder of the app's assets.
            CategoryImage = getIntent().getStringExtra("topic_image");

        }

    }

    private void init() {

        db = new DatabaseHelper(this);

        // full screen activity
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarTitle = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        ToolbarTitle.setTextColor(getResources().getColor(R.color.black));

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");

        // A "from_latest" flag gives a fixed title; any other flag uses the topic name. The "" +
        // prefix turns a null name into the text "null".
        if (flag.equals("from_latest")) {
            ToolbarTitle.setText("Latest Story");
        } else {
            ToolbarTitle.setText("" + selectedTopicName);
        }

        txtStoryTitle = findViewById(R.id.txt_story_title);
        txtStory = findViewById(R.id.txt_story);
        txt_story_arabic = findViewById(R.id.txt_story_arabic);

        imgTopic = findViewById(R.id.img_topic);
        // The android_asset file URI makes Picasso read the image from the packaged assets rather
        // than the network.
        Picasso.get().load("file:///android_asset/images/" + CategoryImage).into(imgTopic);
        txtStory.setText("" + selectedTopicStory);
        txt_story_arabic.setText("" + selectedTopicStoryArabic);
        txtStoryTitle.setText("" + selectedTopicName);

      
    }

    // To Read Out
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_stories, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the English story text is spoken; the Arabic text is never passed to the engine.
        if (id == R.id.action_play) {
            speak(txtStory.getText().toString());
        } else if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onInit(int status) {
        // The language is only set after a successful init; missing or unsupported US English data
        // is logged, and speak can still be called afterwards.
        if (status == TextToSpeech.SUCCESS) {
            int result = mTTS.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "Language not supported");
            }

        } else {
            Log.e("TTS", "Initialization failed");
        }
    }

    /**
     * QUEUE_FLUSH drops whatever is being spoken or is queued, so a repeated tap restarts the
     * story from the beginning. A speech rate of 0.3 is well below the normal 1.0. Any exception
     * is swallowed, so a failed call leaves the screen unchanged.
     */
    private void speak(String mytext) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mTTS.speak(mytext, TextToSpeech.QUEUE_FLUSH, null);
                mTTS.setSpeechRate(0.3f);
            } else {
                mTTS.speak(mytext, TextToSpeech.QUEUE_FLUSH, null);
                mTTS.setSpeechRate(0.3f);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * The engine is stopped and shut down, and the dialog is dismissed, before the activity is
     * torn down.
     */
    @Override
    public void onDestroy() {
        mTTS.stop();
        mTTS.shutdown();
        myDialog.dismiss();
        super.onDestroy();
    }

    /**
     * The super call runs first, then speech is stopped and the engine shut down.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mTTS.stop();
        mTTS.shutdown();
    }

    /**
     * Only onDone acts: when an utterance finishes it stops and shuts down the engine, ignoring
     * any exception from an engine that is already shut down.
     */
    private UtteranceProgressListener mUtteranceListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String s) {

        }

        @Override
        public void onDone(String utteranceId) {
            try {
                mTTS.stop();
                mTTS.shutdown();
            } catch (Exception e) {
            }
        }

        @Override
        public void onError(String s) {
        }
    };



      /**
       * The transparent window background leaves only the layout's own shape visible. The flag is
       * written with apply as soon as the dialog is shown, so dismissing it any way still keeps it
       * from appearing again.
       */
      public void ShowSoundNotifDialog(){

        myDialog.setContentView(R.layout.sound_dialog_tips);
        Button btnFollow = myDialog.findViewById(R.id.btnfollow);
        btnFollow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();

        SharedPreferences prefs = getSharedPreferences("prefs2", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("firstStart", false);
        editor.apply();
    }


}
