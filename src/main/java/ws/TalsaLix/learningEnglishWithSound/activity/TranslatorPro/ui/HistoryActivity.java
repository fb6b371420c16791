/*
 * Lists saved translations, lets the user delete one after confirming, and loads a banner ad.
 * onCreate creates the DatabaseHelper, requests the banner, sets up the toolbar and finds the
 * ListView, in that order, before attaching the row click listener. The list is filled in
 * onResume, so it is rebuilt from the database each time the screen comes back to the front. A tap
 * on a row opens a dialog whose confirm button deletes the record from the table and from the
 * adapter.
 */
package ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ui;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.adapter.HistoryAdapter;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.database.DatabaseHelper;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti.History;

public class HistoryActivity extends AppCompatActivity {
    DrawerLayout mDrawer;
    NavigationView navv;
    ActionBarDrawerToggle mtogle;
    TextView ToolbarTitle;
    private ListView lvHistory;
    private DatabaseHelper databaseHelper;
    private ArrayList<History> arrayListHis;
    private HistoryAdapter historyAdapter;
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_trans);
        this.createDB();
        this.loadBanner();
        setupToolbar();
        // lvHistory stays null until init finds it, so this call has to come before the listener
        // below is set.
        this.init();
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The record is taken from the adapter at the tapped position and handed to the
                // confirmation dialog.
                History his=(History) adapterView.getAdapter().getItem(position);
                delete(his);
            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupToolbar arrives as android.R.id.home and is treated like
        // the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This has to run in onCreate, before onResume calls showHis, which reads from databaseHelper.
     */
    public void createDB()
    {
        databaseHelper= new DatabaseHelper(this);
    }
    public void init()
    {
        lvHistory = findViewById(R.id.lvHistory);
    }

    public void showHis(){
        arrayListHis=new ArrayList<History>() ;
        // Each getAllHis() call reruns the SELECT and builds a new list, so for 3 rows the loop
        // makes 13 calls: four per row plus the final size check.
        for(int i=0;i<databaseHelper.getAllHis().size();i++)
        {
            Log.i("TAG_HistoryActivity",databaseHelper.getAllHis().get(i).getLangfrom()+" "+databaseHelper.getAllHis().get(i).getTextfrom());
            arrayListHis.add(databaseHelper.getAllHis().get(i));
        }
        // A new adapter is made on every resume, replacing the previous one along with its items.
        historyAdapter=new HistoryAdapter(this,R.layout.layout_item_listview,arrayListHis);
        lvHistory.setAdapter(historyAdapter);
    }
    /**
     * The record is final so the dialog's positive-button listener can reach it.
     */
    public void delete(final History his)
    {
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        builder.setMessage(R.string.message_delete);
        builder.setTitle(R.string.title_delete);
        builder.setPositiveButton(R.string.delete_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    Log.i("TAG_HistoryActivity",""+his.getId());
                    // The row is removed from the table first, then from the adapter, which
                    // redraws the list; any exception is only printed, and the dialog closes
                    // either way.
                    databaseHelper.deleteHis(his.getId());
                    historyAdapter.remove(his);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton(R.string.delete_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }
        });
        builder.create().show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means the list shows the current table every time
        // the activity returns to the foreground.
        this.showHis();
    }

    private void setupToolbar() {
      // The fullscreen window flag is set only on API level 22 and below.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1){
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarTitle = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        // Shows the up arrow whose clicks onOptionsItemSelected handles.
        actionbar.setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // The title is shown in the custom TextView, because the action bar's own title is hidden
        // a few lines below.
        ToolbarTitle.setText("Translator History");
        ToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayShowTitleEnabled(false);

    }
    /**
     * Creates an interstitial with the unit id from resources and shows it in onAdLoaded, so it
     * appears as soon as loading finishes; the final local lets the listener reach it.
     */
    private void initInterstitial() {
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_interstitial));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
           if (interstitialAd!=null) {
               interstitialAd.show();
           }
                 super.onAdLoaded();
            }
        });
    }
    private void loadBanner() {
        AdView mAdView = findViewById(R.id.adView);
        // The banner's request comes from ConsentSDK.getAdRequest, the same source the
        // interstitial methods use.
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        mAdView.loadAd(adRequest);
    }
    private void loadInterstitial() {
        // Behaves like initInterstitial: one new interstitial per call, shown once it loads.
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Admob_interstitial));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd!=null) {
                    interstitialAd.show();

                }
                super.onAdLoaded();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Only defers to the default behaviour, which finishes this activity.
        super.onBackPressed();
    }

}
