/*
 * Shows every proverb from the database in a RecyclerView and narrows the list as the user types
 * in a search bar. onCreate loads all rows once into Data, which stays the full source. On every
 * text change, filter builds a new sublist from Data and hands it to the adapter, so deleting
 * characters widens the results again. The database helper opened in onCreate stays open until
 * onDestroy. An interstitial ad and a banner ad are set up at startup.
 */
package ws.TalsaLix.learningEnglishWithSound.Proverbs;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import ws.TalsaLix.learningEnglishWithSound.MyAdView;
import ws.TalsaLix.learningEnglishWithSound.MyAd_Class;
import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.adapter.proverbsAdapter;
import ws.TalsaLix.learningEnglishWithSound.data.DatabaseHelper;
import ws.TalsaLix.learningEnglishWithSound.model.proverbsModel;

public class MainActivity extends AppCompatActivity {

    private RecyclerView lst;
    /**
     * Full, unfiltered list. filter only reads it and never changes it.
     */
    private ArrayList<proverbsModel> Data;
    private DatabaseHelper db;
    private TextView randomword, randomwordMeaning;
    private ImageButton clearbtn;
    private EditText searchbar;
    private Button btn_category, btn_fav;
    private proverbsAdapter mAdapter;
    private AdView adView;
    TextView ToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_proverbs);
        MyAd_Class.LoadinterstitalAd(MainActivity.this);

        setupToolbar();

        db = new DatabaseHelper(this);
        db.openDataBase();
        // Must be loaded before the adapter is built from it below.
        Data = db.getAllproverbs();

        clearbtn = findViewById(R.id.bt_delete);

        // make ad
        FrameLayout adContainer = findViewById(R.id.adView);
        MyAdView myAdView = new MyAdView(this);
        // Places the banner ad inside the adView frame.
        myAdView.setad(adContainer);
        // end make ad

        lst = findViewById(R.id.lst);
        // Tells the RecyclerView that item changes do not change its own size, so it can skip a
        // relayout.
        lst.setHasFixedSize(true);
        lst.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        mAdapter = new proverbsAdapter(MainActivity.this, Data);
        lst.setAdapter(mAdapter);

        searchbar = findViewById(R.id.searchbar);
        searchbar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit with the whole current text, not just the changed part.
                filter(s.toString());
            }
        });
        clearbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty string. Every item
                // contains it, so the full list comes back.
                searchbar.setText("");
            }
        });
    }

    private void setupToolbar() {
        // support Version
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Full-screen mode applies only on API 22 and below.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // end support Version

        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarTitle = findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        ToolbarTitle.setText(getString(R.string.EnglishProverbsActivity));
        ToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        // Not null here because setSupportActionBar ran just above.
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        actionBar.setHomeButtonEnabled(true);
        // Hides the built-in title so only the custom ToolbarTitle text shows.
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen. The event is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper opened in onCreate.
        db.close();
    }

    /**
     * Case-insensitive substring match on the proverb text that keeps the original order. For
     * example, "TIME" matches "Time is money", and an empty query keeps all items.
     */
    private void filter(String text) {
        ArrayList<proverbsModel> filterlist = new ArrayList<>();
        for (proverbsModel item : Data) {
            if (item.getProverbs().toLowerCase().contains(text.toLowerCase())) {
                filterlist.add(item);
            }
        }
        mAdapter.flist(filterlist);
    }


    /**
     * Returns false when there is no active network. Returns true when one is connected or still
     * connecting.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
