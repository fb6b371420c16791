/*
 * Lists proverbs with their meanings in a RecyclerView, each row carrying a copy icon. Tapping the
 * icon puts the displayed meaning on the clipboard, shows a success toast through TastyToast and
 * advances the ad counter in Constant, which other adapters share. An interstitial is requested
 * whenever that count reaches a multiple of Constant.adShow. flist lets a caller swap in a
 * filtered list, which redraws every row.
 */
package ws.TalsaLix.learningEnglishWithSound.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.MyAd_Class;
import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.model.proverbsModel;
import ws.TalsaLix.learningEnglishWithSound.utils.Constant;

public class proverbsAdapter extends RecyclerView.Adapter<proverbsAdapter.ViewHolder> {

    private InterstitialAd mInterstitialAd;

    private Context context;
    /**
     * Raw List whose elements are cast to proverbsModel on bind; flist replaces it with the
     * caller's filtered list.
     */
    private List listItem;

    public proverbsAdapter(Context context, List listItem) {
        this.context = context;
        this.listItem = listItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.proverbs_list_row, viewGroup, false);
        return new ViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // The holder is declared final so the copy listener created below can read its meaning
        // TextView.
        proverbsModel proverb = (proverbsModel) listItem.get(position);

        viewHolder.tvName.setText(proverb.getProverbs());
        viewHolder.tvMeaning.setText(proverb.getMeanings());


        // A new listener is attached on every bind, so a recycled row copies the meaning of the
        // proverb it currently shows.
        viewHolder.ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String copyText;
                // The text is read from the TextView at click time, not from the model, so the
                // clipboard receives exactly what the row displays.
                copyText = viewHolder.tvMeaning.getText().toString();

                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard service is looked up through the adapter's context on each tap,
                // and setText replaces whatever the clipboard held before.
                clipboardManager.setText(copyText);

                TastyToast.makeText(context, "Copied", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);

                // The ad counter advances only after the copy and the toast, so an ad request
                // comes after the user has the text.
                showInter();

            }
        });
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvName, tvMeaning;
        private ImageView ivCopy;
        private Context ctx;
        private ArrayList<proverbsModel> mExampleList;
        private LinearLayout mainLayout;

        /**
         * The row's views are looked up once here; the copy listener is attached per bind in
         * onBindViewHolder, but the row layout's listener is fixed to this holder.
         */
        public ViewHolder(View itemView, Context ctx) {
            super(itemView);
            this.ctx = ctx;

            tvName = itemView.findViewById(R.id.userName);
            tvMeaning = itemView.findViewById(R.id.Meaning);
            ivCopy = itemView.findViewById(R.id.copy);
            mainLayout = itemView.findViewById(R.id.mainLayout);
            mainLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Takes the caller's filtered list by reference and rebinds all rows; passing the original
     * list again restores the full view.
     */
    public void flist(ArrayList<proverbsModel> filteredList) {
        this.listItem = filteredList;
        notifyDataSetChanged();
    }

    /**
     * Increments the shared Constant.adCount and requests an ad through MyAd_Class when the count
     * is a multiple of Constant.adShow; with adShow of 5, the fifth and tenth copies trigger one.
     * The adapter's context must be an Activity for the cast.
     */
    private void showInter() {

        Constant.adCount++;
        if (Constant.adCount % Constant.adShow == 0)
            MyAd_Class.AdShow((Activity) context);


    }

}
