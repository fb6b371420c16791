/*
 * Scores a finished quiz and shows the outcome. onCreate loads the questions for the quiz id from
 * the database and gives each one the answer carried in the intent's map. It counts the correct
 * ones, saves the score, and fills the score text, progress bar, percentage and answer list. The
 * interstitial ad is loaded when the screen opens and shown when the result button closes it.
 */
package ws.TalsaLix.learningEnglishWithSound.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashMap;

import ws.TalsaLix.learningEnglishWithSound.MyAdView;
import ws.TalsaLix.learningEnglishWithSound.MyAd_Class;
import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.adapter.ResultAdapter;
import ws.TalsaLix.learningEnglishWithSound.data.DatabaseHelper;
import ws.TalsaLix.learningEnglishWithSound.model.ResultModel;

public class ResultActivity extends AppCompatActivity {

    TextView tvResult,ToolbarTitle,txtper;
    ImageButton imResult;
    ListView lvResult;
    /**
     * Questions returned by getResult for the quiz id; a question's position in this list is the
     * key used to look up its answer in map.
     */
    ArrayList<ResultModel> resultModels;
    DatabaseHelper databases;
    HashMap<Integer,String>map;
    int id,levelScoreId,At,score=0;
    ProgressBar Prog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_result_main);

        MyAd_Class.LoadinterstitalAd(this);

        databases = new DatabaseHelper(this);
        databases.openDataBase();

        Prog = findViewById(R.id.Prog);
        txtper = findViewById(R.id.txtper);

        FrameLayout adViewContainer = findViewById(R.id.adView);
        MyAdView  myAdView = new MyAdView(this);
        myAdView.setad(adViewContainer);

        setupToolbar();

        tvResult = findViewById(R.id.tv_result);

        id = getIntent().getIntExtra("ID",0);
        resultModels = databases.getResult(id);

        map = (HashMap<Integer,String>)getIntent().getSerializableExtra("KQ");
        levelScoreId = getIntent().getIntExtra("lsd",0);

        lvResult = findViewById(R.id.listResult);
            // Question i gets the answer stored under key i, and counts toward score when getKQ
            // returns true; with 10 questions of which 7 report true, score ends at 7.
            for (int i=0;i<resultModels.size();i++){
                resultModels.get(i).setYourAnswer( map.get(i) );

            if (resultModels.get(i).getKQ())
                score=score+1;
        }

        ResultAdapter adapter = new ResultAdapter(this, R.layout.quiz_item_result, resultModels);
        // A levelScoreId of 0 means a first attempt, so a new score row is inserted; any other
        // value is a level whose score is only overwritten by a better one.
        if(levelScoreId==0){
            databases.insertToDB(id, score);
        }else{
            // The earlier score comes from the "score" extra, defaulting to 0; only a strictly
            // higher new score is written, so a tie keeps the stored row.
            int oldScore = getIntent().getIntExtra("score", 0);
            if(score>oldScore){
                databases.updateLevelScore(levelScoreId, id, score);
            }
        }
        tvResult.setText("Correct: " + score + "/" + resultModels.size());
        // The bar's maximum is the question count, so 7 correct out of 10 fills seven tenths of
        // it.
        Prog.setMax(resultModels.size());
        Prog.setProgress(score);

        // The cast to float comes before the division so integer division does not truncate; 7 of
        // 9 gives 77.777… and is shown as "77.78%".
        float number = (float) score / resultModels.size() * 100;
        txtper.setText(String.format("%.2f", number) + "%");

        lvResult.setAdapter(adapter);

        imResult = findViewById(R.id.ig_result);

        // The screen is finished first, then the interstitial loaded in onCreate is shown.
        imResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResultActivity.this.finish();
                MyAd_Class.AdShow(ResultActivity.this);
            }
        });

    }

    /**
     * On API 22 and below the status bar is hidden; the fixed "Quiz Result" text goes in the
     * custom title view because the action bar's own title is turned off.
     */
    private void setupToolbar() {

        // full screen activity
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarTitle = findViewById(R.id.toolbar_title);        ToolbarTitle.setText("Quiz Result");
        ToolbarTitle.setTextColor(getResources().getColor(R.color.black));

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

    }

    /**
     * The up arrow only finishes the screen and shows no ad, unlike the result button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
