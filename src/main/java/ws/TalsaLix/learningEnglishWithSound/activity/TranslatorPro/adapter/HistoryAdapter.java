/*
 * Shows each saved translation record as a list row with the source text, the source language, the
 * target language and the translated text. Each row has two buttons that pass one side's text and
 * language to a new Speech object and run it. Rows are read from the adapter's items by position,
 * so items removed through the adapter disappear from the list.
 */
package ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti.History;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti.Speech;

public class HistoryAdapter extends ArrayAdapter<History> {
    private Context context;
    private int layout;
    private ArrayList<History> arrayListHis;
    private LayoutInflater inflater;

    public HistoryAdapter(Context context,int layout,@NonNull ArrayList<History> arrayListHis) {
        super(context,layout, arrayListHis);
        this.context = context;
        this.layout=layout;
        this.arrayListHis=arrayListHis;
        // The inflater is fetched once here and reused for every row that getView builds.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Each call builds a new holder and inflates a new row, replacing the incoming convertView
        // instead of reusing it, and then looks up the row's six child views.
        ViewHolder holder = new ViewHolder();
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it, since the ListView attaches the returned view itself.
        convertView = inflater.inflate(R.layout.layout_item_listview,parent,false);
        holder.txtFromHis = convertView.findViewById(R.id.txtFromHis);
        holder.txtToHis = convertView.findViewById(R.id.txtToHis);
        holder.txtLangFromHis = convertView.findViewById(R.id.txtLangFromHis);
        holder.txtLangToHis = convertView.findViewById(R.id.txtLangToHis);
        holder.ivSpeakFromHistory = convertView.findViewById(R.id.ivSpeakFromHistory);
        holder.ivSpeakToHistory = convertView.findViewById(R.id.ivSpeakToHistory);
        convertView.setTag(holder);

        // The record is final so the two click listeners below can capture it; the labels are
        // filled only when the item is non-null.
        final History his = getItem(position);
        if(his!=null){
            holder.txtLangFromHis.setText(his.getLangfrom());
            holder.txtFromHis.setText(his.getTextfrom());
            holder.txtLangToHis.setText(his.getLangto());
            holder.txtToHis.setText(his.getTextto());
        }
        // The listener keeps the record bound at this moment, so a tap speaks that row's source
        // text in that row's source language.
        holder.ivSpeakFromHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("TAG_HistoryAdapter",his.getId()+" "+his.getLangfrom()+" "+his.getTextfrom());
                new Speech(his.getTextfrom(),his.getLangfrom()).execute();

            }
        });
        // Same as above for the translated side, using the target text and target language.
        holder.ivSpeakToHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Speech(his.getTextto(),his.getLangto()).execute();
            }
        });
        return convertView;
    }
    /**
     * Holds the six views found in one row; it is attached to the row as its tag.
     */
    class ViewHolder {
        private TextView txtFromHis;
        private TextView txtToHis;
        private TextView txtLangFromHis;
        private TextView txtLangToHis;
        private ImageView ivSpeakFromHistory;
        private ImageView ivSpeakToHistory;
    }

}
