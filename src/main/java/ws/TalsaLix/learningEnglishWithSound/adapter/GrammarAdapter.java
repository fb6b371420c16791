/*
 * Shows GrammarModel entries in a RecyclerView as cards with a title, an English title and an id,
 * and opens GrammarDetailsActivity for the tapped card. The ViewHolder handles the click and
 * passes the entry's HTML location and English title as intent extras. It then calls showInter,
 * which advances the static counter in Constant that IdomsAdapter also increments, so ads are
 * paced across both lists.
 */
package ws.TalsaLix.learningEnglishWithSound.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.GrammarVernsTenses.GrammarDetailsActivity;
import ws.TalsaLix.learningEnglishWithSound.MyAd_Class;
import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.model.GrammarModel;
import ws.TalsaLix.learningEnglishWithSound.utils.Constant;

public class GrammarAdapter extends RecyclerView.Adapter<GrammarAdapter.ViewHolder> {

    /**
     * A raw list; every element must be a GrammarModel, because both binding and clicks cast to
     * it.
     */
    private List listItem;
    private Context context;

    private InterstitialAd mInterstitialAd;

    public GrammarAdapter(Context context, List listItem) {
        this.context = context;
        this.listItem = listItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grammar_list_row, viewGroup, false);
        // The adapter's context, not the parent's, goes to the holder, and clicks start activities
        // from it.
        return new ViewHolder(layoutView, context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {


        GrammarModel data = (GrammarModel) listItem.get(position);
        viewHolder.Title.setText(data.getTitle());
        viewHolder.tvTitleEnglish.setText(data.getTitle_english());
        viewHolder.Titleid.setText(data.getItem_id());
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvTitleEnglish;
        private TextView Title;
        private TextView Titleid;
        private CardView cardView;
        private Context ctx;

        public ViewHolder(View itemView, Context ctx) {
            super(itemView);

            this.ctx = ctx;
            tvTitleEnglish = itemView.findViewById(R.id.tvTitleEnglish);
            Title = itemView.findViewById(R.id.tvTitle);
            Titleid = itemView.findViewById(R.id.tvTitleID);
            cardView = itemView.findViewById(R.id.cardViewID);

            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int adapterposition = getAdapterPosition();
            GrammarModel data = (GrammarModel) listItem.get(adapterposition);
            Toast.makeText(ctx, "Loading Pages...", Toast.LENGTH_SHORT).show();

            // The extras are keyed "file" and "title"; the detail screen has to read the same
            // keys.
            Intent intent = new Intent(ctx, GrammarDetailsActivity.class);
            intent.putExtra("file", data.getHtmlUrl());
            intent.putExtra("title", data.getTitle_english());

            ctx.startActivity(intent);
            // The ad check runs after startActivity, so the detail screen is launched before any
            // interstitial is shown.
            showInter();
        }
    }

    // Shows an interstitial ad on every adShow-th click
    private void showInter() {
        // Example: if adShow were 3, the clicks that raise adCount to 3, 6 and 9 show an ad. The
        // cast needs the adapter's context to be an Activity; otherwise those clicks throw
        // ClassCastException.
        Constant.adCount++;
        if (Constant.adCount % Constant.adShow == 0) {
            MyAd_Class.AdShow((Activity) context);

        }
    }
}
