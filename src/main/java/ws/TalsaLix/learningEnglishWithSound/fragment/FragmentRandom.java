/*
 * Presents up to 100 random database items as swipeable pages with a sound clip per item, plus
 * buttons to toggle a favorite, copy the English text, step to the previous or next page, and play
 * or pause. The item list, database helper, clip player and a Handler-driven polling task are
 * created in onCreateView and torn down in onDestroyView. StartPlay toggles the clip for the
 * current page, while Prev and Next call PlayAction to replace the player before moving the pager.
 * Page changes and favorite toggles advance the interstitial counter in Constant that
 * FragmentFavorites also uses.
 */
package ws.TalsaLix.learningEnglishWithSound.fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.MyAdView;
import ws.TalsaLix.learningEnglishWithSound.MyAd_Class;
import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.adapter.RandomAdapter;
import ws.TalsaLix.learningEnglishWithSound.data.DatabaseHelper;
import ws.TalsaLix.learningEnglishWithSound.model.Item;
import ws.TalsaLix.learningEnglishWithSound.utils.Constant;
import ws.TalsaLix.learningEnglishWithSound.utils.sFunction;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentRandom extends Fragment {

    private View view;


    private ImageButton Fav, Copy, Prev, Next;
    private FloatingActionButton Play;
    private RandomAdapter mAdapter;
    private ViewPager viewPager;
    /**
     * Index of the last page, data.size() - 1; with 100 items it is 99, where Next wraps to 0.
     * Being static, it is shared by every instance of this fragment.
     */
    private static int TOTAL_IMAGES ;

    private List<Item> data;
    private DatabaseHelper db;

    /**
     * songPlayer is replaced rather than reused for each clip; enMedia holds a player for the
     * fixed raw resource v.
     */
    private MediaPlayer songPlayer, enMedia;
    private Handler mHandler = new Handler();
    private int  currentPosition = 0;

    private AdView adView;
    private InterstitialAd mInterstitialAd;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_random, container, false);

        MyAd_Class.LoadinterstitalAd(getActivity());

        db = new DatabaseHelper(getContext());
        db.openDataBase();

        Fav = view.findViewById(R.id.Fav);
        Copy = view.findViewById(R.id.Copy);
        Play = view.findViewById(R.id.Play);
        Prev = view.findViewById(R.id.Prev);
        Next = view.findViewById(R.id.Next);

        viewPager = view.findViewById(R.id.viewPager);


        // Must run before CheckFav, the Copy handler and StartPlay, which all index data by the
        // pager's current item.
        data = db.getRandomItems(100);
        mAdapter = new RandomAdapter(getContext(), data);
        viewPager.setAdapter(mAdapter);

        // Gives the first StartPlay a player to query and release before it creates the real one.
        songPlayer = new MediaPlayer();

        TOTAL_IMAGES = data.size() - 1 ;


        // Sets the heart icon for page 0, since onPageSelected fires only on later page changes.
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

                sFunction.Copy(getContext(), data.get(viewPager.getCurrentItem()).getEn());
                TastyToast.makeText(getActivity(), getResources().getString(R.string.copy), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
            }
        });

        StartPlay();



        Prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = viewPager.getCurrentItem();
                int toPosition = currentPosition - 1;

                // Prev from the first page stays on 0 instead of wrapping.
                if (toPosition == -1 ) {
                    toPosition = 0;
                }

                // PlayAction runs before setCurrentItem so the clip belongs to the target page; on
                // page 0 this replays page 0's clip from the start.
                PlayAction(data.get(toPosition).getId());

                viewPager.setCurrentItem(toPosition);
            }
        });

        Play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartPlay();
            }
        });


        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                currentPosition = viewPager.getCurrentItem();
                int toPosition = currentPosition + 1;
                // With 100 items, Next on page 99 goes to 0 instead of 100, which would be past
                // the end of data.
                if (currentPosition == TOTAL_IMAGES) {
                    toPosition = 0;
                }
                PlayAction(data.get(toPosition).getId());
                viewPager.setCurrentItem(toPosition  );
            }
        });



        FrameLayout adViewContainer = view.findViewById(R.id.adView);
        MyAdView myAdView = new MyAdView(getActivity());
        myAdView.setad(adViewContainer);


        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the polling loop before the release so its next run never queries a released
        // player, which would throw IllegalStateException.
        mHandler.removeCallbacks(mUpdateTimeTask);
        songPlayer.release();
        if (enMedia != null) {
            enMedia.release();
        }
        db.close();
    }


    private void StartPlay() {

        // Clips are raw resources named "e" plus the item id, so item id 12 maps to e12.
        Uri songUri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/raw/e" + data.get(viewPager.getCurrentItem()).getId());
        Uri enMediaUri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/raw/v");

        // Keep a playing player so it can be paused; otherwise start fresh
        if (!songPlayer.isPlaying()) {
            // A paused player also reports not playing, so pressing Play after a pause replaces it
            // and restarts the clip from the beginning rather than resuming.
            songPlayer.release();
            songPlayer = MediaPlayer.create(getContext(), songUri);
        }
        // A new enMedia player is created on every call and never started; the previous one is
        // released first.
        if (enMedia != null) {
            enMedia.release();
        }
        enMedia = MediaPlayer.create(getContext(), enMediaUri);

        // After the block above this is true only when the player was already playing, so one
        // press pauses and the next starts a clip again.
        if(songPlayer.isPlaying()){
            songPlayer.pause();
            Play.setImageResource(R.drawable.ic_play);
        }else{
            songPlayer.start();
            Play.setImageResource(R.drawable.ic_pause);
            // Starts the polling task, which re-posts itself every 100 ms while the clip plays.
            mHandler.post(mUpdateTimeTask);

        }


    }


    /**
     * Replaces the player with one for the item id and starts it; the id picks the raw resource "e"
     * + id.
     */
    private void PlayAction(String id){
        // Released whether the old clip was playing, paused or finished.
        songPlayer.release();
        // The runnable runs only after this method returns, so it sees the newly started player.
        mHandler.post(mUpdateTimeTask);

        Uri songUri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/raw/e" + id);
        songPlayer = MediaPlayer.create(getContext(), songUri);
        songPlayer.start();

        // Resets the icon when the clip ends on its own; players created in StartPlay get no such
        // listener.
        songPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Play.setImageResource(R.drawable.ic_play);
            }
        });
    }


    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    private void showInter(){
        Constant.adCount ++;
        // Same shared Constant.adCount as FragmentFavorites but tested against adShowDetails; with
        // a value of 5, every fifth page change or favorite toggle shows the ad.
        if (Constant.adCount % Constant.adShowDetails == 0) {

            MyAd_Class.AdShow(getActivity());

        }
    }


    private void CheckFav(){

        // matches takes a regular expression that must cover the whole string, so only exactly "0"
        // or "1" changes the icon; any other value leaves it unchanged.
        if (data.get(viewPager.getCurrentItem()).getFav().matches("0")){
            Fav.setImageResource(R.drawable.ic_fav_outline);
        }else if (data.get(viewPager.getCurrentItem()).getFav().matches("1")){
            Fav.setImageResource(R.drawable.ic_fav_solid);
        }
    }

    private void setFav(){
        // Creates a new helper on every toggle without opening it the way onCreateView does; the
        // previous one is closed first.
        db.close();
        db = new DatabaseHelper(getContext());

        // Writes the new state to the database and mirrors it into the in-memory item, so CheckFav
        // shows it when the page is revisited.
        if (data.get(viewPager.getCurrentItem()).getFav().matches("0")){
            Fav.setImageResource(R.drawable.ic_fav_solid);
            db.UpdateFav(1, data.get(viewPager.getCurrentItem()).getId());
            data.get(viewPager.getCurrentItem()).setFav("1");
            TastyToast.makeText(getContext(), getContext().getResources().getString(R.string.addFav), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);

        }else if (data.get(viewPager.getCurrentItem()).getFav().matches("1")){
            Fav.setImageResource(R.drawable.ic_fav_outline);
            db.UpdateFav(0, data.get(viewPager.getCurrentItem()).getId());
            data.get(viewPager.getCurrentItem()).setFav("0");
            TastyToast.makeText(getContext(), getContext().getResources().getString(R.string.removeFav), TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }

        showInter();
    }


    private void EditPgView(){
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override public void onPageScrollStateChanged(int state) { }
            @Override
            public void onPageSelected(int position) {
                // Prev and Next also reach this through setCurrentItem whenever the page actually
                // changes, so their moves count toward the ad too.
                CheckFav();

                showInter();

            }
        });


        viewPager.setPageMargin(100);


        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            public void transformPage(@NonNull View page, float position) {
                final float pageWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
                final int pageHeight = viewPager.getHeight();
                final float paddingLeft = viewPager.getPaddingLeft();
                // Offset of this page in page widths from the visible one: 0 when centered, -1 one
                // page left, 1 one page right.
                final float transformPos = (page.getLeft() - (viewPager.getScrollX() + paddingLeft)) / pageWidth;

                // Yields 1 at offset 0 and 0 at offsets of ±1; with 0.8 added, alpha is set to 1.8
                // when centered, 1.3 at offset 0.5 and 0.8 one page away.
                final float normalizedposition = Math.abs(Math.abs(transformPos) - 1);
                page.setAlpha( normalizedposition + 0.8f);

                // Apply vertical parallax effect
                final int yPosition = -pageHeight / 100;
                if (transformPos < -1) {
                    // Page is way off-screen to the left.
                    page.setScaleY(0.7f);
                    page.setTranslationY(0);

                } else if ( transformPos <= 1) {
                    page.setScaleY(1);
                    // yPosition uses integer division, so a 1000 px tall pager gives -10: the
                    // centered page lifts 10 px and a page at offset 0.5 lifts 5 px.
                    final float translation = yPosition * (1 - Math.abs(transformPos));
                    page.setTranslationY((translation));

                } else {
                    // Page is way off-screen to the right.
                    page.setTranslationY(0);
                    page.setScaleY(0.7f);
                }
            }
        });
    }


    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            // Once the clip pauses or stops, the chain ends until StartPlay or PlayAction posts
            // the task again; each run only reschedules itself.
            if (songPlayer.isPlaying()) {

                mHandler.postDelayed(this, 100);

            }
        }
    };
}
