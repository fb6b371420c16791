/*
 * Fills a ListView row for each ResultModel with the question, the user's answer and the correct
 * answer. getView inflates the row layout passed to the constructor only when no recycled row is
 * offered. It caches the three TextViews in a ViewHolder stored as the row's tag, so reused rows
 * skip the findViewById lookups.
 */
package ws.TalsaLix.learningEnglishWithSound.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.model.ResultModel;

public class ResultAdapter extends ArrayAdapter<ResultModel> {

    private Context context;
    private int resource;
    private ArrayList<ResultModel> resultModels;

    /**
     * textViewResourceId is inflated as the whole row layout in getView, so it must contain
     * tv_result1, tv_result2 and tv_result3.
     */
    public ResultAdapter(Context context, int textViewResourceId, ArrayList<ResultModel> resultModelList) {
        super(context, textViewResourceId, resultModelList);
        this.context = context;
        resource = textViewResourceId;
        resultModels = resultModelList;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A non-null convertView is a recycled row whose tag was set to a ViewHolder on an earlier
        // call, which the cast below depends on.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.tvResult1 = convertView.findViewById(R.id.tv_result1);
            holder.tvResult2 = convertView.findViewById(R.id.tv_result2);
            holder.tvResult3 = convertView.findViewById(R.id.tv_result3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ResultModel resultModel = resultModels.get(position);
        holder.tvResult1.setText(resultModel.getQuestion());
        // A null answer shows the label followed by nothing, so "Your answer: " appears alone
        // instead of the word null.
        holder.tvResult2.setText("Your answer: " + (resultModel.getYourAnswer() == null ? "" : resultModel.getYourAnswer()));
        holder.tvResult3.setText("Correct answer: " + resultModel.getCorrectAnswer());
        return convertView;
    }

    public class ViewHolder {
        TextView tvResult1;
        TextView tvResult2;
        TextView tvResult3;
    }

}
