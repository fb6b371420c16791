/*
 * Shows a chat-style list of translated phrases in a RecyclerView, with one bubble per
 * VoiceChatItem. addData appends items and clearAll wipes them, and both notify the RecyclerView.
 * onBindViewHolder reads each item's type to choose between the right-hand and left-hand card,
 * then fills that card's title with the language text and its body with the phrase.
 */
package ws.TalsaLix.learningEnglishWithSound.Voicetransleter.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.Voicetransleter.utildata.VoiceChatItem;

public class Messagelistadapter extends RecyclerView.Adapter<Messagelistadapter.ViewHolder>  {



    /**
     * Backing list in display order; the positions passed to the bind and view-type methods index
     * straight into it.
     */
    private   List<VoiceChatItem> mMessageList = new ArrayList<>();
    private Context mContext;

    public Messagelistadapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        Log.d("TAG", "getItemCount: "+mMessageList.size());
        return mMessageList.size();
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.translator_right_layout,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Only the exact type string "sender" selects the right card; any other value, including a
        // differently cased one, goes to the left card. Both branches set both visibilities
        // because recycled holders may still show the other side. A null type throws here.
        if (mMessageList.get(position).getType().equals("sender")){
            viewHolder.cardGchatLeft.setVisibility(View.GONE);
            viewHolder.cardGchatRight.setVisibility(View.VISIBLE);
            viewHolder.rightTitle.setText(mMessageList.get(position).getLan());
            viewHolder.textGchatMessageRight.setText(mMessageList.get(position).getStr());

        }else {
            viewHolder.cardGchatLeft.setVisibility(View.VISIBLE);
            viewHolder.cardGchatRight.setVisibility(View.GONE);
            viewHolder.leftTitle.setText(mMessageList.get(position).getLan());
            viewHolder.textGchatMessageLeft.setText(mMessageList.get(position).getStr());
        }







    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView rightTitle;
        TextView textGchatMessageRight;
        TextView leftTitle;
        TextView textGchatMessageLeft;
        CardView cardGchatLeft;
        CardView cardGchatRight;
        public ViewHolder(View view) {
            super(view);
            rightTitle=view.findViewById(R.id.right_title);
            textGchatMessageRight=view.findViewById(R.id.text_gchat_message_right);
            leftTitle=view.findViewById(R.id.left_title);
            textGchatMessageLeft=view.findViewById(R.id.text_gchat_message_left);
            cardGchatLeft=view.findViewById(R.id.card_gchat_left);
            cardGchatRight=view.findViewById(R.id.card_gchat_right);


        }
    }
    public void addData(VoiceChatItem messageItem) {
        mMessageList.add(messageItem);
        // Only the new last position is notified, so this method must only grow the list at its
        // end; for example, adding a third item notifies position 2.
        notifyItemInserted(mMessageList.size() - 1);
    }
    public void clearAll() {

        mMessageList.clear();
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, not a copy, so changes made through it are not reported to the
     * RecyclerView.
     */
    public List<VoiceChatItem> getList(){
        return mMessageList;

    }


    @Override
    public int getItemViewType(int position) {
        // Returns 1 for "sender" items and 0 for all others, matching the side that
        // onBindViewHolder chooses.
        int viewTypemessage = 0;
        if(mMessageList.get(position).getType().equals("sender")){
            viewTypemessage=1;
        }
        else {
            viewTypemessage=0;
        }

        return viewTypemessage;
    }
}
