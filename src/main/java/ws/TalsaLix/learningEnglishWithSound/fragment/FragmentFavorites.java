/*
 * Shows the items the database reports as favorites in a single-column list, with a placeholder
 * view when that list is empty and a banner ad below it. The database helper is opened in
 * onCreateView and closed in onDestroyView, so the list is read once per view creation. Tapping a
 * row opens DetailsActivity and advances an interstitial counter in Constant that FragmentRandom
 * also advances.
 */
package ws.TalsaLix.learningEnglishWithSound.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.MyAdView;
import ws.TalsaLix.learningEnglishWithSound.MyAd_Class;
import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.activity.details.DetailsActivity;
import ws.TalsaLix.learningEnglishWithSound.adapter.FavAdapter;
import ws.TalsaLix.learningEnglishWithSound.data.DatabaseHelper;
import ws.TalsaLix.learningEnglishWithSound.model.Item;
import ws.TalsaLix.learningEnglishWithSound.utils.Constant;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentFavorites extends Fragment {

    private View view;


    private RecyclerView list;
    private FavAdapter mAdapter;
    private LinearLayout noResult;

    private List<Item> data;
    /**
     * Valid only between openDataBase in onCreateView and close in onDestroyView.
     */
    private DatabaseHelper db;
    private AdView adView;
    private InterstitialAd mInterstitialAd;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_favorites, container, false);


        MyAd_Class.LoadinterstitalAd(getActivity());
        db = new DatabaseHelper(getContext());
        db.openDataBase();

        // Read once here, so favorites changed elsewhere appear only after the view is created
        // again.
        data = db.getFavorite();

        noResult = view.findViewById(R.id.noResult);

        list = view.findViewById(R.id.List);
        // A span count of 1 makes the grid a single column.
        list.setLayoutManager(new GridLayoutManager(getContext(), 1));
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);

        mAdapter = new FavAdapter(getContext(), R.layout.item_fav, data);
        list.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new FavAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Item obj, int position) {

                Intent intent = new Intent(getContext(),  DetailsActivity.class);
                // The extra holds the row's position within the favorites list, not the item's
                // getId value; the "Favorites" type is sent alongside it.
                intent.putExtra("ItemID",  position);
                intent.putExtra("type", "Favorites");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                showInter();
            }
        });


        validateItemCount();

        FrameLayout adViewContainer = view.findViewById(R.id.adView);
        MyAdView myAdView = new MyAdView(getActivity());
        myAdView.setad(adViewContainer);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        db.close();
    }



    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    private void showInter(){
        // Constant.adCount is shared with FragmentRandom, so taps here and events there advance
        // one count; with adShow of 3, the 3rd, 6th and 9th increments show the ad. adShow must be
        // nonzero or the modulo throws ArithmeticException.
        Constant.adCount ++;
        if (Constant.adCount % Constant.adShow == 0) {

            MyAd_Class.AdShow(getActivity());

        }
    }


    private void validateItemCount() {
        // Called only once, after the adapter is set, so the placeholder reflects that first
        // snapshot.
        if (data.isEmpty()) {
            noResult.setVisibility(View.VISIBLE);
        } else {
            noResult.setVisibility(View.GONE);
        }
    }
}
