/*
 * Supplies ViewPager pages, one per Item, each showing the English text above a translation in the
 * language saved in settings. instantiateItem inflates the page and fills it from
 * FragmentSettings.GetSaveChoice. It adds the view to the container and returns that same view as
 * the page key; isViewFromObject compares the key by identity and destroyItem later removes it.
 * The settings choice is read again for every page built, so pages created after a change show the
 * new language.
 */
package ws.TalsaLix.learningEnglishWithSound.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.fragment.FragmentSettings;
import ws.TalsaLix.learningEnglishWithSound.model.Item;

public class DetailsAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<Item> data;

    public DetailsAdapter(Context context, List<Item> data) {
        this.context = context;
        // The inflater is fetched once here and reused for every page.
        this.layoutInflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data= data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the inflated view itself as the page key.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view= layoutInflater.inflate(R.layout.item_details,container,false);

        TextView Text = view.findViewById(R.id.Text);
        TextView Body = view.findViewById(R.id.Body);

        Text.setText(data.get(position).getEn());

        // Any choice not listed, including an unrecognised string, falls to the default branch.
        // That branch shows Arabic with the notokufi font, exactly like the Arabic case.
        switch(FragmentSettings.GetSaveChoice(context)) {
            case "Arabic":
                Body.setText(data.get(position).getAr());
                Typeface font = ResourcesCompat.getFont(context, R.font.notokufi);
                Body.setTypeface(font);
                break;
            case "French":
                Body.setText(data.get(position).getFr());
                break;
            case "Spanish":
                Body.setText(data.get(position).getEs());
                break;
            case "Russian":
                Body.setText(data.get(position).getRus());
                break;
            case "Italian":
                Body.setText(data.get(position).getIt());
                break;
            case "Turkish":
                Body.setText(data.get(position).getTur());
                break;
            case "German":
                Body.setText(data.get(position).getDe());
                break;
            default:
                Body.setText(data.get(position).getAr());
                Typeface font1 = ResourcesCompat.getFont(context, R.font.notokufi);
                Body.setTypeface(font1);
                break;
        }

        // A PagerAdapter must attach the page itself in instantiateItem; the pager does not add
        // the returned object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView in instantiateItem; because the key is the view, it can be cast and
        // removed directly.
        container.removeView((View)object);
    }
}
