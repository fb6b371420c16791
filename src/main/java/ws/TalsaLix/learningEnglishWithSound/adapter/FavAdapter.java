/*
 * Lists favourite Items in a RecyclerView. Each row shows the English text, its category and a
 * translation in the saved settings language, with buttons to toggle favourite, copy or share the
 * English text. onBindViewHolder fills the rows, while the button listeners are set once per
 * ViewHolder and find their item through getAdapterPosition at click time. Unfavouriting writes 0
 * to the database through DatabaseHelper, then calls removeItem, which drops the item from the
 * shared list so later rows shift up. Row clicks go to an optional OnItemClickListener set by the
 * owner.
 */
package ws.TalsaLix.learningEnglishWithSound.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.data.DatabaseHelper;
import ws.TalsaLix.learningEnglishWithSound.fragment.FragmentSettings;
import ws.TalsaLix.learningEnglishWithSound.model.Item;
import ws.TalsaLix.learningEnglishWithSound.utils.sFunction;

public class FavAdapter extends RecyclerView.Adapter<FavAdapter.ViewHolder> {

    private List<Item> data;
    private Context mContext;
    private int rowLayout;
    private OnItemClickListener mOnItemClickListener;
    /**
     * A new DatabaseHelper is created on every favourite click and stored here, replacing the one
     * from the previous click.
     */
    private DatabaseHelper db;


    public FavAdapter(Context context, int rowLayout, List<Item> data) {
        this.mContext = context;
        this.data = data;
        this.rowLayout = rowLayout;
    }

    /**
     * Optional; if it is never set, row clicks do nothing.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        View lyt_parent;
        TextView Text;
        TextView Body;
        TextView Category;
        ShineButton Fav;
        ImageView Copy;
        ImageView Share;

        public ViewHolder(View itemView) {
            super(itemView);
            lyt_parent = itemView.findViewById(R.id.lyt_parent);
            Text = itemView.findViewById(R.id.Text);
            Body = itemView.findViewById(R.id.Body);
            Category = itemView.findViewById(R.id.Category);
            Fav = itemView.findViewById(R.id.Fav);
            Copy = itemView.findViewById(R.id.Copy);
            Share = itemView.findViewById(R.id.Share);

            // These listeners are attached once per ViewHolder, not on each bind, so they look up
            // the current item with getAdapterPosition on every click instead of using a captured
            // position.
            Fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        db = new DatabaseHelper(mContext);
                        // Fav flag "0" adds the entry and "1" removes it; any other value leaves
                        // the button, the database and the list untouched.
                        if (data.get(getAdapterPosition()).getFav().equals("0")) {
                            Fav.setBtnFillColor(Color.RED);
                            db.UpdateFav(1,data.get(getAdapterPosition()).getId());
                            TastyToast.makeText(mContext, mContext.getResources().getString(R.string.addFav), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                        } else if (data.get(getAdapterPosition()).getFav().equals("1")) {
                            Fav.setBtnFillColor(Color.GRAY);
                            db.UpdateFav(0,data.get(getAdapterPosition()).getId());
                            TastyToast.makeText(mContext, mContext.getResources().getString(R.string.removeFav), TastyToast.LENGTH_LONG, TastyToast.ERROR);
                            // An unfavourited entry no longer belongs in the favourites list
                            removeItem(getAdapterPosition());
                        }
                    } catch (Exception e) {
                        // An exception from the lookup, the database update or the removal is
                        // logged here instead of propagating out of the click.
                        Log.e("Memory exceptions", "exceptions" + e);
                    }
                }
            });

            Copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copy and Share both act on the English text only, not on the translation.
                    sFunction.Copy(mContext, data.get(getAdapterPosition()).getEn());
                    TastyToast.makeText(mContext, "Copied", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                }
            });

            Share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sFunction.Share(mContext, data.get(getAdapterPosition()).getEn());
                }
            });
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(rowLayout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FavAdapter.ViewHolder viewHolder,final int position) {
        viewHolder.Text.setText(data.get(position).getEn());
        viewHolder.Category.setText(": "+data.get(position).getCat_name());

        // This uses the same language mapping as the other adapters: Arabic and any unrecognised
        // choice show the Arabic text in the notokufi font.
        switch(FragmentSettings.GetSaveChoice(mContext)) {
            case "Arabic":
                viewHolder.Body.setText(data.get(position).getAr());
                Typeface font = ResourcesCompat.getFont(mContext, R.font.notokufi);
                viewHolder.Body.setTypeface(font);
                break;
            case "French":
                viewHolder.Body.setText(data.get(position).getFr());
                break;
            case "Spanish":
                viewHolder.Body.setText(data.get(position).getEs());
                break;
            case "Russian":
                viewHolder.Body.setText(data.get(position).getRus());
                break;
            case "Italian":
                viewHolder.Body.setText(data.get(position).getIt());
                break;
            case "Turkish":
                viewHolder.Body.setText(data.get(position).getTur());
                break;
            case "German":
                viewHolder.Body.setText(data.get(position).getDe());
                break;
            default:
                viewHolder.Body.setText(data.get(position).getAr());
                Typeface font1 = ResourcesCompat.getFont(mContext, R.font.notokufi);
                viewHolder.Body.setTypeface(font1);
                break;
        }



        // Only "0" gives grey; any other value, including "1", shows red. setBtnColor sets the
        // resting colour, while the click handler changes the fill colour.
        if (data.get(position).getFav().equals("0")){
            viewHolder.Fav.setBtnColor(Color.GRAY);
        } else {
            viewHolder.Fav.setBtnColor(Color.RED);
        }

        viewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The listener captures the position from bind time; the range notification in
                    // removeItem rebinds the shifted rows, so this value matches its row again
                    // after a removal.
                    mOnItemClickListener.onItemClick(view, data.get(position), position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Callback for row clicks; it receives the clicked view, its Item and its bind-time position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Item obj, int position);
    }

    /**
     * Example: with 5 items, removing position 1 leaves 4. notifyItemRemoved(1) animates the
     * removal, and notifyItemRangeChanged(1, 3) rebinds positions 1 to 3, refreshing the click
     * listeners that captured the old positions.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }
}
