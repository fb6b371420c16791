/*
 * Pages through a list of items in a ViewPager and plays each item's sound from a raw resource
 * named "e" plus the item id. The intent's "type" extra picks which list the database returns, and
 * "ItemID" is the starting page index, also used for the first sound. Prev, Next and Play each
 * replace songPlayer with a new player for their target item. Page changes refresh the favourite
 * icon and advance a shared ad counter. The favourite button toggles a "0"/"1" flag in the
 * database and in the in-memory item together, and onDestroy releases the players, the handler
 * task and the database.
 */
package ws.TalsaLix.learningEnglishWithSound.activity.details;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.MyAdView;
import ws.TalsaLix.learningEnglishWithSound.MyAd_Class;
import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.adapter.DetailsAdapter;
import ws.TalsaLix.learningEnglishWithSound.data.DatabaseHelper;
import ws.TalsaLix.learningEnglishWithSound.model.Item;
import ws.TalsaLix.learningEnglishWithSound.utils.Constant;
import ws.TalsaLix.learningEnglishWithSound.utils.sFunction;

public class DetailsActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private DatabaseHelper db;
    private List<Item> data;
    private ImageButton Prev;
    private ImageButton Next;
    private ImageButton Fav;
    private ImageButton Copy;
    private FloatingActionButton Play;
    private DetailsAdapter mAdapter;
    private int currentPosition = 0;
    /**
     * Index of the last item, not the count; it is static, so every instance of this screen shares
     * it.
     */
    private static int TOTAL_IMAGES;
    /**
     * songPlayer always holds the player for the latest sound; enMedia is built from the raw "v"
     * resource and only released in onDestroy.
     */
    private MediaPlayer songPlayer, enMedia;
    private Handler mHandler = new Handler();
    private TextView ToolbarTitle;
    private InterstitialAd mInterstitialAd;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_activity);

        setupToolbar();

        db = new DatabaseHelper(this);
        db.openDataBase();
        String type = getIntent().getExtras().getString("type");

        // "Normal" loads a category's items, "Search" loads that category filtered by the query,
        // and any other type loads the favourites.
        if(type.equals("Normal")){
            data = db.getItemBy(getIntent().getExtras().getString("CategoryID"));
        } else if(type.equals("Search")){
            data = db.getItemSearch(getIntent().getExtras().getString("CategoryID"), getIntent().getExtras().getString("getQuery"));
        } else {
            data = db.getFavorite();
        }

        songPlayer = new MediaPlayer();
        // With 5 items this is 4, the index Next compares against to wrap around.
        TOTAL_IMAGES = data.size() - 1;

        Fav = findViewById(R.id.Fav);
        Copy = findViewById(R.id.Copy);
        Play = findViewById(R.id.Play);
        Prev = findViewById(R.id.Prev);
        Next = findViewById(R.id.Next);
        viewPager = findViewById(R.id.viewPager);

        if(type.equals("Favorites")){
            ToolbarTitle.setText(getResources().getString(R.string.nav_fav));
        }else{
            // The pager has no adapter yet, so the current item is 0 and the title is the first
            // item's category.
            ToolbarTitle.setText(data.get(viewPager.getCurrentItem()).getCat_name());
        }
        mAdapter = new DetailsAdapter(this, data);
        viewPager.setAdapter(mAdapter);
        // ItemID is used as a list position here and in StartPlay, not as an item id.
        viewPager.setCurrentItem(getIntent().getExtras().getInt("ItemID"));
        CheckFav();

        EditPgView();

        Fav.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setFav();
            }
        });

        Copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sFunction.Copy(DetailsActivity.this,data.get(viewPager.getCurrentItem()).getEn());

                TastyToast.makeText(getApplication(), getResources().getString(R.string.copy), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
            }
        });

        StartPlay();

        Prev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentPosition = viewPager.getCurrentItem();
                int back = currentPosition - 1;
                // Going back from the first page stays on page 0.
                if (back == -1) {
                    back = 0;
                }
                // The sound for the target page is started before the page moves, so audio matches
                // the destination page.
                PlayAction(data.get(back).getId());
                viewPager.setCurrentItem(back);
            }

        });
        Play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = viewPager.getCurrentItem();
                PlayAction(data.get(position).getId());
            }

        });
        Next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentPosition = viewPager.getCurrentItem();
                int next = currentPosition + 1;
                // Next wraps around: with 5 items, pressing it on page 4 goes to page 0.
                if (currentPosition == TOTAL_IMAGES) {
                    next = 0;
                }
                PlayAction(data.get(next).getId());
                viewPager.setCurrentItem(next);
            }

        });

        FrameLayout adViewContainer = findViewById(R.id.adView);

        MyAdView myAdView = new MyAdView(this);
        myAdView.setad(adViewContainer);


    }

    private void setupToolbar() {

        // full screen activity
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarTitle = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        ToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    private void CheckFav() {
        // Only the values "0" and "1" change the icon; any other value leaves the previous icon in
        // place.
        if (data.get(viewPager.getCurrentItem()).getFav().matches("0")) {
            Fav.setImageResource(R.drawable.ic_fav_outline);
        } else if (data.get(viewPager.getCurrentItem()).getFav().matches("1")) {
            Fav.setImageResource(R.drawable.ic_fav_solid);
        }
    }

    private void setFav() {
        // The open helper is closed and replaced by a new one before writing; onDestroy closes
        // whichever helper is current then.
        db.close();
        db = new DatabaseHelper(this);
        // The database row, the in-memory item and the icon are all flipped together, so CheckFav
        // shows the new state without reloading the list.
        if (data.get(viewPager.getCurrentItem()).getFav().matches("0")) {
            Fav.setImageResource(R.drawable.ic_fav_solid);
            db.UpdateFav(1, data.get(viewPager.getCurrentItem()).getId());
            data.get(viewPager.getCurrentItem()).setFav("1");
            TastyToast.makeText(getApplication(), getResources().getString(R.string.addFav), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
        } else if (data.get(viewPager.getCurrentItem()).getFav().matches("1")) {
            Fav.setImageResource(R.drawable.ic_fav_outline);
            db.UpdateFav(0, data.get(viewPager.getCurrentItem()).getId());
            data.get(viewPager.getCurrentItem()).setFav("0");
            TastyToast.makeText(getApplication(), getResources().getString(R.string.removeFav), TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }

    private void EditPgView() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            // This runs for swipes and for setCurrentItem calls from the buttons alike, so each
            // page change also counts toward an ad.
            public void onPageSelected(int position) {

                CheckFav();
                showInter();
            }
        });

        viewPager.setPageMargin(100);
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // transformPos is the page's offset from the current scroll position in page
                // widths: 0 for the centred page, -1 and 1 for its neighbours.
                int pageWidth = viewPager.getMeasuredWidth() -
                        viewPager.getPaddingLeft() - viewPager.getPaddingRight();
                final int pageHeight = viewPager.getHeight();
                final int paddingLeft = viewPager.getPaddingLeft();

                float transformPos = (float) (page.getLeft() -
                        (viewPager.getScrollX() + paddingLeft)) / pageWidth;

                // Alpha is 1.8 at the centre and 0.8 at either neighbour position.
                page.setAlpha(0.8f + Math.abs(Math.abs(transformPos) - 1));
                // With a page height of 1000, the centred page is lifted 10 pixels, a page halfway
                // out is lifted 5, and a neighbour is not lifted.
                int translationY = -pageHeight / 100;
                // Pages farther than one width away are shrunk to 70% height and sit unshifted.
                if (transformPos < -1) {
                    page.setScaleY(0.7f);
                    page.setTranslationY(0);
                } else if (transformPos <= 1) {
                    page.setScaleY(1f);
                    page.setTranslationY(
                            translationY * (1f - Math.abs(transformPos)));
                } else {
                    page.setTranslationY(0);
                    page.setScaleY(0.7f);
                }

            }
        });

    }

    /**
     * Plays the sound of the item at the starting ItemID position. The empty player from onCreate
     * is released before it is replaced. A freshly created player is not playing yet, so the start
     * branch runs, switching the button to the pause icon.
     */
    private void StartPlay() {

        Uri songUri = Uri.parse("android.resource://" + getPackageName() + "/raw/e" + data.get(getIntent().getExtras().getInt("ItemID")).getId());
        Uri enMediaUri = Uri.parse("android.resource://" + getPackageName() + "/raw/v");

        songPlayer.release();
        songPlayer = MediaPlayer.create(getBaseContext(), songUri);
        enMedia = MediaPlayer.create(getBaseContext(), enMediaUri);

        if (songPlayer.isPlaying()) {
            songPlayer.pause();
            Play.setImageResource(R.drawable.ic_play);
        } else {
            songPlayer.start();
            Play.setImageResource(R.drawable.ic_pause);
            mHandler.post(mUpdateTimeTask);
        }

    }

    /**
     * Releases the current player, then creates and starts a new one for the given item id. The
     * completion listener only resets the button to the play icon.
     */
    private void PlayAction(String id) {

        songPlayer.release();
        mHandler.post(mUpdateTimeTask);
        Uri path = Uri.parse("android.resource://" + getPackageName() + "/raw/e" + id);

        songPlayer = MediaPlayer.create(getBaseContext(), path);
        songPlayer.start();
        songPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                Play.setImageResource(R.drawable.ic_play);
            }
        });

    }

    /**
     * Reschedules itself every 100 ms while songPlayer is playing and stops once playback has
     * ended; it performs no other work.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            if (songPlayer.isPlaying()) {
                mHandler.postDelayed(this, 100);
            }
        }
    };

    /**
     * True when an active network exists and is connected or still connecting.
     */
    public boolean isInternetAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }


    /**
     * Constant.adCount is a static counter shared across screens; if adShowDetails were 3, an ad
     * would show on the 3rd, 6th and 9th page change.
     */
    private void showInter(){
        Constant.adCount++;
        if(Constant.adCount % Constant.adShowDetails == 0) {
            MyAd_Class.AdShow(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped here; onDestroy releases the player.
        songPlayer.stop();
        finish();
    }

    /**
     * The polling task is removed before the players are released, so it cannot query a released
     * player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mUpdateTimeTask);
        songPlayer.release();
        enMedia.release();
        db.close();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Refreshes the favourite icon for the current page each time the screen returns to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        CheckFav();
    }

    /**
     * Like back, the up arrow stops playback before finishing; onDestroy then releases the player.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            songPlayer.stop();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
