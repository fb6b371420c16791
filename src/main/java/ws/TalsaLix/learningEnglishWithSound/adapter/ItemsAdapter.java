/*
 * Lists Items in a RecyclerView with the English text, a translation in the saved settings
 * language and buttons to toggle favourite, copy or share. Unlike FavAdapter, toggling keeps the
 * row and updates both the database and the in-memory Item's fav flag, so later binds and clicks
 * read the new state. Each position has its own view type and uses its position as item id. Row
 * clicks go to an optional OnItemClickListener.
 */
package ws.TalsaLix.learningEnglishWithSound.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ViewHolder> {

    private List<Item> data;
    private Context mContext;
    private int rowLayout;
    /**
     * Replaced by a new DatabaseHelper on each favourite click.
     */
    private DatabaseHelper db;
    private OnItemClickListener mOnItemClickListener;

    public ItemsAdapter(Context context, int rowLayout, List<Item> data) {
        this.mContext = context;
        this.data = data;
        this.rowLayout = rowLayout;
    }

    /**
     * If no listener is set, row clicks are ignored.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView Text;
        TextView Body;
        ShineButton Fav;
        ImageView Copy;
        ImageView Share;
        View lyt_parent;

        /**
         * Button listeners are attached once here and find their item through getAdapterPosition
         * at click time.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            Text = itemView.findViewById(R.id.Text);
            Body = itemView.findViewById(R.id.Body);
            Fav = itemView.findViewById(R.id.Fav);
            Copy = itemView.findViewById(R.id.Copy);
            Share = itemView.findViewById(R.id.Share);
            lyt_parent = itemView.findViewById(R.id.lyt_parent);

            Fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    db = new DatabaseHelper(mContext);
                    // matches with the plain patterns "0" and "1" works as an exact string
                    // comparison. Any other value leaves the row and the database unchanged.
                    if (data.get(getAdapterPosition()).getFav().matches("0")) {
                        Fav.setBtnFillColor(Color.RED);
                        db.UpdateFav(1,data.get(getAdapterPosition()).getId());
                        // Updating the model keeps it in step with the database, so the next click
                        // toggles back and a rebind after scrolling shows the same colour.
                        data.get(getAdapterPosition()).setFav("1");
                        TastyToast.makeText(mContext, mContext.getResources().getString(R.string.addFav), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);

                    } else if (data.get(getAdapterPosition()).getFav().matches("1")) {
                        Fav.setBtnFillColor(mContext.getResources().getColor(R.color.grey_90));
                        db.UpdateFav(0,data.get(getAdapterPosition()).getId());
                        data.get(getAdapterPosition()).setFav("0");
                        TastyToast.makeText(mContext, mContext.getResources().getString(R.string.removeFav), TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                }
            });

            Copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sFunction.Copy(mContext, data.get(getAdapterPosition()).getEn());
                    TastyToast.makeText(mContext, mContext.getResources().getString(R.string.copy), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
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
    public void onBindViewHolder(final ViewHolder viewHolder,final int position) {
        viewHolder.Text.setText(data.get(position).getEn());
        // Arabic is set first as a baseline; every branch of the switch then overwrites it.
        viewHolder.Body.setText(data.get(position).getAr());

        // Unrecognised choices go to the default branch, which behaves like the Arabic case.
        switch(FragmentSettings.GetSaveChoice(mContext)) {
            case "Arabic":
                Typeface font = ResourcesCompat.getFont(mContext, R.font.notokufi);
                viewHolder.Body.setText(data.get(position).getAr());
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
                Typeface font1 = ResourcesCompat.getFont(mContext, R.font.notokufi);
                viewHolder.Body.setText(data.get(position).getAr());
                viewHolder.Body.setTypeface(font1);
                break;
        }



        // Sets the resting colour from the flag. Values other than "0" and "1" leave the button
        // with whatever colour it already had.
        if (data.get(position).getFav().matches("0")){
            viewHolder.Fav.setBtnColor(mContext.getResources().getColor(R.color.grey_90));
            data.get(position).setFav("0");
        } else if (data.get(position).getFav().matches("1")) {
            viewHolder.Fav.setBtnColor(Color.RED);
            data.get(position).setFav("1");
        }

        viewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Passes the bind-time position and the Item found there.
                    mOnItemClickListener.onItemClick(view, data.get(position), position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id identifies a slot, not a particular Item.
        return position;
    }

    // Each row gets its own view type
    @Override
    public int getItemViewType(int position) {
        // RecyclerView pools holders by view type, so a holder built for one position is only
        // reused for that same position. onCreateViewHolder therefore runs at least once for each
        // position shown.
        return position;
    }

    /**
     * Callback for row clicks; it receives the clicked view, the Item and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Item obj, int position);
    }
}
