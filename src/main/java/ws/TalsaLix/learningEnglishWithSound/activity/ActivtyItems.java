/*
 * Lists the items of one category and lets the user open any of them in DetailsActivity. The
 * category ID and name arrive as intent extras. The ID drives both the first load through
 * getItemBy and every search through getItemSearch, and the name becomes the toolbar title. Each
 * search keystroke rebuilds the adapter from a fresh query, so the click listener must be
 * reattached to every new adapter; both listeners pass the tapped position and a type flag naming
 * the list that position belongs to. Every opened item bumps a shared counter that shows an
 * interstitial ad at a fixed interval.
 */
package ws.TalsaLix.learningEnglishWithSound.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.MyAdView;
import ws.TalsaLix.learningEnglishWithSound.MyAd_Class;
import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.activity.details.DetailsActivity;
import ws.TalsaLix.learningEnglishWithSound.adapter.ItemsAdapter;
import ws.TalsaLix.learningEnglishWithSound.data.DatabaseHelper;
import ws.TalsaLix.learningEnglishWithSound.model.Item;
import ws.TalsaLix.learningEnglishWithSound.utils.Constant;

public class ActivtyItems extends AppCompatActivity {

    TextView ToolbarTitle;
    private RecyclerView list;
    private ItemsAdapter mAdapter;
    LinearLayout noResult;

    private DatabaseHelper db;
    private AdView adView;
    /**
     * The list currently shown; each search replaces it wholesale.
     */
    private List<Item> data;
    private InterstitialAd mInterstitialAd;

    /**
     * Null until onCreateOptionsMenu builds the menu.
     */
    private SearchView searchView = null;
    private EditText searchEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items);

        MyAd_Class.LoadinterstitalAd(this);
        setupToolbar();
        // The intent must carry extras holding "CategoryName" and "CategoryID"; without extras,
        // getExtras() returns null and this line throws.
        ToolbarTitle.setText(getIntent().getExtras().getString("CategoryName"));

        db = new DatabaseHelper(this);
        db.openDataBase();
        data = db.getItemBy(getIntent().getExtras().getString("CategoryID"));

        noResult=findViewById(R.id.noResult);

        list = findViewById(R.id.List);
        // A grid with one span lays the items out as a single column.
        list.setLayoutManager(new GridLayoutManager(this, 1));
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);
        mAdapter = new ItemsAdapter(getApplication(), R.layout.item_items, data);
        list.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Item obj, int pos) {
                Intent intent = new Intent(ActivtyItems.this, DetailsActivity.class);
                intent.putExtra("CategoryID", getIntent().getExtras().getString("CategoryID"));
                // The position within the displayed list is sent, not a field of obj, and "Normal"
                // marks it as a position in the unfiltered category list.
                intent.putExtra("ItemID", pos);
                intent.putExtra("type", "Normal");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
                showInter();

            }
        });

        FrameLayout adContainerView = findViewById(R.id.adView);
        MyAdView myAdView=new MyAdView(this);
        myAdView.setad(adContainerView);



    }

    private void setupToolbar() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarTitle = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        ToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.WHITE);
        ab.setHomeButtonEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
    }

    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }


    private void showInter() {
        // adCount is a static field of Constant, so the count persists across instances of this
        // screen. With adShow set to 3, the 3rd, 6th, 9th and later increments show an ad; an
        // adShow of 0 would throw ArithmeticException.
        Constant.adCount++;
        if (Constant.adCount % Constant.adShow == 0) {
            MyAd_Class.AdShow(this);
        }
    }

    private void validateItemCount() {
        // Only fillList calls this method, so after the initial load in onCreate the noResult view
        // keeps its layout visibility, even for an empty category.
        if (data.size() == 0) {
            noResult.setVisibility(View.VISIBLE);
        } else {
            noResult.setVisibility(View.GONE);
        }
    }

    private void fillList(String CategoryID, String keyword) {
        data = db.getItemSearch(CategoryID, keyword);
        // A new adapter replaces the old one instead of updating it, which drops any click
        // listener set on the previous adapter.
        mAdapter = new ItemsAdapter(getApplication(), R.layout.item_items, data);
        list.setAdapter(mAdapter);
        validateItemCount();
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_items, menu);


        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        // search_src_text is the id of the SearchView's internal text field; it is looked up here
        // so its text and hint colours can be set.
        searchEditText = searchView
                .findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.ToolbarColor));
        searchEditText.setHintTextColor(getResources().getColor(R.color.ToolbarColor));

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour,
                // while filtering happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // The query is read from the SearchView rather than from newText, and an empty
                    // query is still passed to getItemSearch.
                    fillList(getIntent().getExtras().getString("CategoryID"), searchView.getQuery().toString());
                    // The listener is reattached on every change because fillList has just
                    // installed a new adapter with no listener.
                    mAdapter.setOnItemClickListener(new ItemsAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, Item obj, int pos) {
                            Intent intent = new Intent(ActivtyItems.this, DetailsActivity.class);
                            intent.putExtra("CategoryID", getIntent().getExtras().getString("CategoryID"));
                            intent.putExtra("ItemID", pos);
                            // Here pos indexes the filtered result, so the query text and the
                            // "Search" type are sent along with it.
                            intent.putExtra("getQuery", searchView.getQuery().toString());
                            intent.putExtra("type", "Search");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            showInter();
                        }
                    });
                } catch (Exception ign) {
                }
                return true;
            }
        });

        // Expands the search field at once, without waiting for a tap on the search icon.
        searchView.onActionViewExpanded();

        return true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.close();
    }

    @Override
    public void onBackPressed() {
        finish();
        // The slide animations play on leaving, and super.onBackPressed then runs its default
        // handling on an activity that is already finishing.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        // Every menu item is reported as handled, including items other than home, so none of them
        // reach the superclass handler.
        return true;
    }

}
