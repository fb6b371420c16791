/*
 * Lists story categories in a RecyclerView as cards with an image from the app's bundled assets,
 * an English name and an Arabic name. Tapping a card starts StoriesActivity with that category's
 * fields as intent extras and then advances the shared ad counter in Constant. The counter is
 * shared with other adapters, and an interstitial is requested through MyAd_Class each time the
 * counter reaches a multiple of Constant.adShow. updateList swaps the whole backing list and
 * redraws every row.
 */
package ws.TalsaLix.learningEnglishWithSound.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ws.TalsaLix.learningEnglishWithSound.MyAd_Class;
import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.activity.StoriesActivity;
import ws.TalsaLix.learningEnglishWithSound.model.StoriesCategoryModel;
import ws.TalsaLix.learningEnglishWithSound.utils.Constant;

public class StoriesHomeCategoryAdapter extends RecyclerView.Adapter<StoriesHomeCategoryAdapter.ViewHolder> {

    private Context context;
    private ArrayList<StoriesCategoryModel> categoryList;
    private InterstitialAd mInterstitialAd;

    public StoriesHomeCategoryAdapter(Context context, ArrayList<StoriesCategoryModel> categoryList) {
        this.context = context;
        this.categoryList = categoryList;

    }

    /**
     * Replaces the list reference rather than copying into it, so the caller's list becomes the
     * adapter's data; notifyDataSetChanged then rebinds every visible row.
     */
    public void updateList(ArrayList<StoriesCategoryModel> list) {
        categoryList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stories_category_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The model is captured here at bind time, and the click listener below uses it. Rebinding
        // a recycled holder installs a new listener, so a card always opens the category it
        // currently shows.
        final StoriesCategoryModel storiesCategoryModel = categoryList.get(position);

        // getCat_image is treated as a file name under assets/images; Picasso loads it through the
        // android_asset file URL.
        Picasso.get().load("file:///android_asset/images/" + categoryList.get(position).getCat_image()).into(holder.imgCategoryImage);
        // Concatenating an empty string turns the value into a String, so setText takes the
        // CharSequence overload whatever type getTopic_name returns.
        holder.txtCategoryName.setText(storiesCategoryModel.getTopic_name() + "");
        holder.txt_category_name_arabic.setText(storiesCategoryModel.getTopic_name_arabic());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StoriesActivity.class);
                intent.putExtra("cat_id", storiesCategoryModel.getCat_id());
                intent.putExtra("topic_id", storiesCategoryModel.getCat_id());
                intent.putExtra("topic_name", storiesCategoryModel.getTopic_name());
                intent.putExtra("topic_story", storiesCategoryModel.getTopic_story());
                intent.putExtra("topic_story_arabic", storiesCategoryModel.getTopic_story_arabic());

                // The flag "from_topic" goes along with the category fields so StoriesActivity
                // receives a marker of where the launch came from.
                intent.putExtra("flag", "from_topic");
                intent.putExtra("topic_image", storiesCategoryModel.getCat_image());
                context.startActivity(intent);
                showInter();
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private ImageView imgCategoryImage;
        private TextView txtCategoryName;
        private TextView txt_category_name_arabic;


        public ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            imgCategoryImage = itemView.findViewById(R.id.img_category);
            txtCategoryName = itemView.findViewById(R.id.txt_category_name);
            txt_category_name_arabic = itemView.findViewById(R.id.txt_category_name_arabic);


        }
    }


    /**
     * Adds one to the shared click counter and asks MyAd_Class for an ad when the count is a
     * multiple of Constant.adShow; with adShow of 3, the third and sixth taps request one. The
     * context must be an Activity, or the cast throws ClassCastException.
     */
    private void showInter() {
        Constant.adCount++;
        if (Constant.adCount % Constant.adShow == 0)
            MyAd_Class.AdShow((Activity) context);
    }
}
