/*
 * Shows a list of Item entries in a ViewPager, one card per entry, with the English text on top
 * and a translation below. instantiateItem inflates each page fresh and reads the saved language
 * choice when it does, so a changed setting only shows on pages created afterwards. The page view
 * itself is the key object for a page, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package ws.TalsaLix.learningEnglishWithSound.adapter;

import android.content.Context;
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

public class RandomAdapter extends PagerAdapter {

    private List<Item> data;
    private LayoutInflater layoutInflater;
    private Context context;

    public RandomAdapter(Context context, List<Item> data) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
    }
    @Override
    public int getCount() {
        return data.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so the container only supplies layout parameters; the
        // view is added to the container explicitly below, which PagerAdapter requires of
        // instantiateItem.
        View view = layoutInflater.inflate(R.layout.item_random, container,false);
        TextView text = view.findViewById(R.id.Text);
        TextView body = view.findViewById(R.id.Body);
        text.setText(data.get(position).getEn());
        // Chooses which translation fills Body from the stored setting. The Arabic case and any
        // value not listed here both show the Arabic field in the notokufi font, so an
        // unrecognised setting still produces a filled card.
        switch (FragmentSettings.GetSaveChoice(context)){
            case "Russian":
                body.setText(data.get(position).getRus());
                break;
            case "Italian":
                body.setText(data.get(position).getIt());
                break;
            case "Spanish":
                body.setText(data.get(position).getEs());
                break;
            case "Turkish":
                body.setText(data.get(position).getTur());
                break;
            case "Arabic":
                body.setText(data.get(position).getAr());
                body.setTypeface(ResourcesCompat.getFont(context, R.font.notokufi));
                break;
            case "French":
                body.setText(data.get(position).getFr());
                break;
            case "German":
                body.setText(data.get(position).getDe());
                break;
            default:
                body.setText(data.get(position).getAr());
                body.setTypeface(ResourcesCompat.getFont(context, R.font.notokufi));
                break;

        }
        // The returned view becomes the page key that isViewFromObject and destroyItem receive
        // later.
        container.addView(view);
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

}
