/*
 * Lists ListModel idioms in a RecyclerView, showing each idiom with an HTML-formatted example.
 * Tapping a row opens DetailsActivity with that idiom's id. flist swaps in a filtered list. Each
 * tap also advances the Constant ad counter shared with GrammarAdapter and shows an interstitial
 * on every adShow-th tap.
 */
package ws.TalsaLix.learningEnglishWithSound.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.Idioms.DetailsActivity;
import ws.TalsaLix.learningEnglishWithSound.MyAd_Class;
import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.model.ListModel;
import ws.TalsaLix.learningEnglishWithSound.utils.Constant;

public class IdomsAdapter extends RecyclerView.Adapter<IdomsAdapter.ViewHolder>{

    /**
     * Not final because flist replaces it; every element must be a ListModel, since binding and
     * clicks cast to it.
     */
    private List listItem;
    private Context context;

    private InterstitialAd mInterstitialAd;

    public IdomsAdapter(Context context, List listItem) {
        this.context = context;
        this.listItem = listItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.idioms_list_row, viewGroup, false);
        return new ViewHolder(layoutView, context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        ListModel data = (ListModel) listItem.get(position);

        viewHolder.tvName.setText(data.getIdioms());

        // Html.fromHtml with a mode flag exists only from API 24 (N). Older devices use the
        // single-argument form, which parses the same way as FROM_HTML_MODE_LEGACY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.tvdesc.setText(Html.fromHtml(data.getex(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            viewHolder.tvdesc.setText(Html.fromHtml(data.getex()));
        }
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView tvName;
        private TextView tvdesc;
        private LinearLayout mainLayout;
        private ArrayList<ListModel> mExampleList;

        private Context ctx;

        public ViewHolder(View itemView, Context ctx) {
            super(itemView);

            this.ctx = ctx;
            tvName = itemView.findViewById(R.id.userName);
            tvdesc = itemView.findViewById(R.id.desc);
            mainLayout = itemView.findViewById(R.id.mainLayout);
            mainLayout.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            int adapterposition = getAdapterPosition();
            // The position is NO_POSITION while a row is being removed or the data set is being
            // replaced, as just after flist; returning here avoids a list lookup at index -1.
            if (adapterposition == RecyclerView.NO_POSITION) {
                return;
            }
            ListModel data = (ListModel) listItem.get(adapterposition);
            Intent intent = new Intent(ctx, DetailsActivity.class);

            // Only the id is passed to the detail screen, under the key "id".
            intent.putExtra("id", data.getId());
            ctx.startActivity(intent);
            showInter();
        }
    }

    /**
     * Keeps a reference to the given list rather than a copy. notifyDataSetChanged redraws every
     * row because both the size and the order may have changed.
     */
    public void flist(ArrayList<ListModel> filteredList) {
        listItem = filteredList;
        notifyDataSetChanged();
    }

    // Shows an interstitial ad on every adShow-th click
    private void showInter() {
        Constant.adCount++;
        if (Constant.adCount % Constant.adShow == 0) {
            // The cast needs the adapter's context to be an Activity. The counter is static in
            // Constant, so taps in this adapter and in GrammarAdapter count toward the same
            // threshold.
            MyAd_Class.AdShow((Activity) context);

        }
    }
}
