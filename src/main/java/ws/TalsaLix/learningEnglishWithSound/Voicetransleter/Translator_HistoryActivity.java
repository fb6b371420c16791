/*
 * Lists saved translation history. onCreate sets up the toolbar, opens the database helper and
 * starts a background task. That task fills historylist from the database, then either binds it to
 * the RecyclerView through a HistoryAdapter or shows an empty-state animation. The list, progress
 * bar and helper are fields shared by the activity and the inner task, so dbHelper must be open
 * before the task starts.
 */
package ws.TalsaLix.learningEnglishWithSound.Voicetransleter;

import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.Voicetransleter.adapter.HistoryAdapter;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.database.DatabaseHelper;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti.History;

public class Translator_HistoryActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private TextView titlebar;
    public HistoryAdapter mAdapter;
    public List<History> historylist;
    ProgressBar progress;
    RecyclerView history;
    ImageView back1,back2;
    LottieAnimationView no_data_anim;
    DatabaseHelper dbHelper;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translator_activity_history);

        mToolbar =  findViewById(R.id.main_mainpage_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titlebar = findViewById(R.id.Titlebar);
        titlebar.setText("Translator history");

        // Opened before the history task starts because the task queries through it; an
        // SQLException from open is rethrown and ends onCreate.
        dbHelper = new DatabaseHelper(this);
        try {
            dbHelper.open();
        } catch (SQLException sqle) {
            throw sqle;
        }

        history = findViewById(R.id.recycler_view);
        progress = findViewById(R.id.progress);
        no_data_anim = findViewById(R.id.no_data_anim);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        history.setLayoutManager(mLayoutManager);
        history.setItemAnimator(new DefaultItemAnimator());
        // Loading is asynchronous; the progress bar stays visible from onPreExecute until
        // onPostExecute.
        new getSearchHistory().execute();

        bannerLoad();

    }

    public void bannerLoad() {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.Admob_Banner));
        adView.setAdSize(AdSize.FULL_BANNER);
        LinearLayout layout = findViewById(R.id.banner_ads);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker thread.
     */
    private class getSearchHistory extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            // Reset to an empty list so that onPostExecute sees size zero, and shows the
            // empty-state animation, if the query never replaces it.
            historylist = new ArrayList<>();
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // The query does not run on the worker thread: it is queued to the main thread,
                // and historylist is replaced there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        historylist = dbHelper.getAllHis();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                progress.setVisibility(View.GONE);
            }
            try {
                // After queuing the query the worker pauses one second before returning, so
                // onPostExecute is posted to the main thread only after that pause and the spinner
                // shows for at least that long.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progress.setVisibility(View.GONE);
            // With zero rows no adapter is ever set, so the RecyclerView stays empty behind the
            // animation.
            if (historylist.size() == 0) {
                no_data_anim.setVisibility(View.VISIBLE);
            } else {
                no_data_anim.setVisibility(View.GONE);
                mAdapter = new HistoryAdapter(Translator_HistoryActivity.this, historylist);
                history.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes only this screen; the toolbar's up arrow routes here too, so both return to whatever
     * started it.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
