/*
 * Lists grammar topics in a RecyclerView, showing each GrammarModel's title, English title and
 * item id on a card. A card tap is handled inside the ViewHolder: it looks up the model at the
 * row's current position and shows a short loading toast. It then starts GrammarDetailsActivity
 * with the topic's HTML reference and English title. Each tap also advances the ad counter in
 * Constant, which other adapters share, and an interstitial is requested whenever the count
 * reaches a multiple of Constant.adShow.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.GrammarVernsTenses.GrammarDetailsActivity;
import ws.TalsaLix.learningEnglishWithSound.MyAd_Class;
import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.model.GrammarModel;
import ws.TalsaLix.learningEnglishWithSound.utils.Constant;

public class VerbsTensesAdapter extends RecyclerView.Adapter<VerbsTensesAdapter.ViewHolder> {

    private InterstitialAd mInterstitialAd;
    private Context context;
    /**
     * Stored as a raw List; every element is cast to GrammarModel when read, so any other element
     * type throws ClassCastException on bind or click.
     */
    private List listItem;

    public VerbsTensesAdapter(Context context, List listItem) {
        this.context = context;
        this.listItem = listItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grammar_list_row, viewGroup, false);
        // The adapter's context is handed to each holder, which uses it for the toast and the
        // activity launch.
        return new ViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        GrammarModel grammarModel = (GrammarModel) listItem.get(position);

        viewHolder.Title.setText(grammarModel.getTitle());
        viewHolder.tvTitleEnglish.setText(grammarModel.getTitle_english());
        viewHolder.Titleid.setText(grammarModel.getItem_id());
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView Title, Titleid, tvTitleEnglish;
        private Context ctx;
        private CardView cardView;

        public ViewHolder(View itemView, Context ctx) {
            super(itemView);
            this.ctx = ctx;
            this.tvTitleEnglish = itemView.findViewById(R.id.tvTitleEnglish);
            this.Title = itemView.findViewById(R.id.tvTitle);
            this.Titleid = itemView.findViewById(R.id.tvTitleID);
            this.cardView = itemView.findViewById(R.id.cardViewID);
            // The listener is set once per holder, not per bind, so the click handler must find
            // its item from the position at click time.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition reflects the item's current place in the adapter, so a tap still
            // resolves to the right model after items have moved since the row was bound.
            int position = getAdapterPosition();
            GrammarModel grammarModel = (GrammarModel) listItem.get(position);
            Toast.makeText(ctx, "Loading Pages...", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(ctx, GrammarDetailsActivity.class);
            // "file" carries the HTML reference and "title" the English title, which are the
            // extras GrammarDetailsActivity receives.
            intent.putExtra("file", grammarModel.getHtmlUrl());
            intent.putExtra("title", grammarModel.getTitle_english());
            ctx.startActivity(intent);
            showInter();
        }
    }

    /**
     * Same counting rule as the other adapters: increment the shared Constant.adCount and request
     * an ad through MyAd_Class when it divides evenly by Constant.adShow, which requires context
     * to be an Activity.
     */
    private void showInter() {
        Constant.adCount++;
        if (Constant.adCount % Constant.adShow == 0)
            MyAd_Class.AdShow((Activity) context);
    }
}
