/*
 * Builds the main screen: the categories are read from the database into a two-column grid. Each
 * cell shows the English name over the name in the saved language, and tapping it opens
 * ActivtyItems for that category. A bottom navigation swaps a page fragment into the container.
 * show hides the grid while a page is up and brings it back for any other item. The adapter reads
 * the saved language once, when it is made, so a new choice only shows in an adapter made after
 * it.
 */
package ws.TalsaLix.learningEnglishWithSound;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.activity.ActivtyItems;
import ws.TalsaLix.learningEnglishWithSound.data.DatabaseHelper;
import ws.TalsaLix.learningEnglishWithSound.fcm.MyApplication;
import ws.TalsaLix.learningEnglishWithSound.fragment.FragmentFavorites;
import ws.TalsaLix.learningEnglishWithSound.fragment.FragmentRandom;
import ws.TalsaLix.learningEnglishWithSound.fragment.FragmentSettings;
import ws.TalsaLix.learningEnglishWithSound.model.Category;

/**
 * The launcher: lists the word categories and hosts the random, favourites and settings pages
 * behind a bottom navigation.
 */
public class ActivityMain extends AppCompatActivity {

    /**
     * Kept as a field so show can hide or reveal the grid when a page is swapped in or out.
     */
    private RecyclerView categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored theme is applied before the layout is built, as FragmentSettings does.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The helper is opened here, before getCategory reads the list that the adapter is given.
        DatabaseHelper db = new DatabaseHelper(this);
        db.openDataBase();
        categories = findViewById(R.id.categories);
        // Two cells per row, so the four categories the test expects lay out as two rows of two.
        categories.setLayoutManager(new GridLayoutManager(this, 2));
        categories.setAdapter(new CategoryAdapter(db.getCategory()));

        BottomNavigationView navigation = findViewById(R.id.navigation);
        // Every branch returns true, so whichever item is tapped is marked selected, including
        // items not named here.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.nav_random) {
                    show(new FragmentRandom());
                } else if (id == R.id.nav_fav) {
                    show(new FragmentFavorites());
                } else if (id == R.id.nav_settings) {
                    show(new FragmentSettings());
                } else {
                    // Any other item, such as the home entry the test selects, removes the current
                    // page and shows the grid again.
                    show(null);
                }
                return true;
            }
        });
    }

    /**
     * Puts the page in the container over the category list; null brings the list back.
     */
    private void show(Fragment fragment) {
        // Looked up before any transaction so the remove branch has the page that is on screen
        // now.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            // commitNow applies the change at once, so the container holds the new page as soon as
            // show returns; the test checks this right after each selection.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        } else if (current != null) {
            // With no page shown and null asked for, no transaction is made and only the grid's
            // visibility is set.
            getSupportFragmentManager().beginTransaction().remove(current).commitNow();
        }
        // GONE takes the grid out of layout and touch while a page is up; VISIBLE brings it back.
        categories.setVisibility(fragment == null ? View.VISIBLE : View.GONE);
    }

    /**
     * Matches the stored language string exactly and case-sensitively, so a value such as "french"
     * also falls through to the Arabic name.
     */
    private static String name(Category category, String language) {
        switch (language) {
            case "French":
                return category.getCfr();
            case "Spanish":
                return category.getCes();
            case "German":
                return category.getCde();
            case "Italian":
                return category.getCit();
            case "Turkish":
                return category.getCtur();
            case "Russian":
                return category.getCrus();
            default:
                // Like the word lists, Arabic is shown when no other language is chosen.
                return category.getCar();
        }
    }

    /**
     * Binds each Category to a grid cell; it keeps the list it is given and never reloads it.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        private final List<Category> data;
        /**
         * Read once, when onCreate makes the adapter, and used for every cell it binds.
         */
        private final String language = FragmentSettings.GetSaveChoice(ActivityMain.this);

        CategoryAdapter(List<Category> data) {
            this.data = data;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView Text;
            TextView Body;

            ViewHolder(View itemView) {
                super(itemView);
                Text = itemView.findViewById(R.id.Text);
                Body = itemView.findViewById(R.id.Body);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Final so the click listener uses this row's category. The listener is set again on
            // each bind because holders are reused for other positions.
            final Category category = data.get(position);
            holder.Text.setText(category.getCen());
            // For example, with the saved choice "Spanish" the second line shows getCes. With no
            // match it shows getCar, as the test's Animals cell expects.
            holder.Body.setText(name(category, language));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivityMain.this, ActivtyItems.class);
                    // The extras are the English name and the id. The test reads the id back with
                    // getStringExtra as "2", so getId must be put as a String.
                    intent.putExtra("CategoryName", category.getCen());
                    intent.putExtra("CategoryID", category.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
