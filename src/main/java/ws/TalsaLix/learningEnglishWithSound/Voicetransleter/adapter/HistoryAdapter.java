/*
 * Adapter for saved translations. Each row binds one History's source and translated text with
 * their language fields. Two speak icons each start a Speech with one side's text and language.
 * The list is kept as given, so changes to it show only after the adapter is notified.
 */
package ws.TalsaLix.learningEnglishWithSound.Voicetransleter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti.History;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti.Speech;

/**
 * Saved translations: each row shows the source and translated text with their languages, and
 * its speak icons read either side aloud.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    /**
     * Used to inflate every row, so rows take this context's theme.
     */
    private Context mContext;
    private List<History> historyList;

    public HistoryAdapter(Context mContext, List<History> historyList) {
        this.mContext = mContext;
        this.historyList = historyList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_listview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so both click listeners read this row's History. They are set again on each bind
        // because holders are reused.
        final History his = historyList.get(position);
        holder.txtFromHis.setText(his.getTextfrom());
        holder.txtLangFromHis.setText(his.getLangfrom());
        holder.txtToHis.setText(his.getTextto());
        holder.txtLangToHis.setText(his.getLangto());
        holder.ivSpeakFromHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The language passed to Speech is the stored langfrom, the same value shown in
                // txtLangFromHis.
                new Speech(his.getTextfrom(), his.getLangfrom()).execute();
            }
        });
        holder.ivSpeakToHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likewise the translated side is spoken with langto, the value shown in
                // txtLangToHis.
                new Speech(his.getTextto(), his.getLangto()).execute();
            }
        });
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtFromHis, txtToHis, txtLangFromHis, txtLangToHis;
        /**
         * Typed as View, so the icons only need to be clickable, whatever widget the layout uses.
         */
        View ivSpeakFromHistory, ivSpeakToHistory;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does no view searches.
            txtFromHis = itemView.findViewById(R.id.txtFromHis);
            txtToHis = itemView.findViewById(R.id.txtToHis);
            txtLangFromHis = itemView.findViewById(R.id.txtLangFromHis);
            txtLangToHis = itemView.findViewById(R.id.txtLangToHis);
            ivSpeakFromHistory = itemView.findViewById(R.id.ivSpeakFromHistory);
            ivSpeakToHistory = itemView.findViewById(R.id.ivSpeakToHistory);
        }
    }
}
