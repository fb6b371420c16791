/*
 * Exercises the word screens under Robolectric against the word database. They cover the category
 * list with search and favourite toggling, the details pager with its play, previous, next,
 * favourite and copy controls, the random pages and the favourites tab. Before any activity is
 * built, each test ships the raw clips, opens the database and sets the saved language to Spanish,
 * so the second text of each row is Spanish. Played clips are checked by name through RawClips,
 * and favourites are read back through the same DatabaseHelper the screens change. TranslatorTest
 * also uses the static helpers laidOut and text.
 */
package ws.TalsaLix.learningEnglishWithSound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ws.TalsaLix.learningEnglishWithSound.activity.ActivtyItems;
import ws.TalsaLix.learningEnglishWithSound.activity.details.DetailsActivity;
import ws.TalsaLix.learningEnglishWithSound.data.DatabaseHelper;
import ws.TalsaLix.learningEnglishWithSound.model.Item;

@RunWith(RobolectricTestRunner.class)
public class WordScreensTest {

    private Context context;
    private DatabaseHelper db;

    @Before
    public void open() {
        RawClips.shipRawClips();
        context = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(context);
        db.openDataBase();
        // commit writes synchronously, so "ChoiceLang" is stored before any activity reads it;
        // with "Spanish" the Cat row's second text is "Gato".
        context.getSharedPreferences("SaveLang", Context.MODE_PRIVATE).edit().putString("ChoiceLang", "Spanish").commit();
    }

    /**
     * Measures with 0 (unspecified) and lays out in a 1000 by 3000 box, so the RecyclerView binds
     * and attaches its visible rows; without this, getChildAt returns nothing. Call it again after
     * the adapter's data changes.
     */
    static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads the text of the first item of the primary clip; it fails if nothing has been copied.
     */
    static String clipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Finds an item's English word by id among 100 random items, returning null when the id is not
     * among those fetched.
     */
    private String en(String id) {
        for (Item item : db.getRandomItems(100)) {
            if (item.getId().equals(id)) {
                return item.getEn();
            }
        }
        return null;
    }

    @Test
    public void itemsListSearchFavouriteAndOpen() {
        // Category "2" is Animals, which holds five items with Cat at position 0.
        Intent intent = new Intent(context, ActivtyItems.class)
                .putExtra("CategoryName", "Animals").putExtra("CategoryID", "2");
        ActivtyItems items = Robolectric.buildActivity(ActivtyItems.class, intent).setup().get();
        RecyclerView list = laidOut(items, R.id.List);
        assertEquals(5, list.getAdapter().getItemCount());
        View cat = list.getChildAt(0);
        assertEquals("Cat", text(cat, R.id.Text));
        assertEquals("Gato", text(cat, R.id.Body));

        // The heart toggles: the first tap marks Cat as a favourite, and the second clears it.
        cat.findViewById(R.id.Fav).performClick();
        assertEquals("Cat", db.getFavorite().get(0).getEn());
        cat.findViewById(R.id.Fav).performClick();
        assertTrue(db.getFavorite().isEmpty());

        // Child 2 is the third row. The intent carries that list position, 2, as ItemID, and the
        // details screen plays clip "e8" for it as soon as it is set up.
        list.getChildAt(2).findViewById(R.id.lyt_parent).performClick();
        Intent details = shadowOf(items).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("ItemID", -1));
        Robolectric.buildActivity(DetailsActivity.class, details).setup();
        assertEquals("e8", RawClips.playing());

        Toolbar toolbar = items.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Setting "Ho" without submitting filters the list. It is laid out again so that the
        // single remaining row, Horse, is attached.
        search.setQuery("Ho", false);
        list = laidOut(items, R.id.List);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Horse", text(list.getChildAt(0), R.id.Text));
        assertEquals(View.GONE, items.findViewById(R.id.noResult).getVisibility());
        // Opening the filtered row at position 0 plays "e10", the same clip as Horse at position 4
        // of the full list, so the details screen resolves positions within the search result.
        list.getChildAt(0).findViewById(R.id.lyt_parent).performClick();
        details = shadowOf(items).getNextStartedActivity();
        Robolectric.buildActivity(DetailsActivity.class, details).setup();
        assertEquals("e10", RawClips.playing());

        // A query with no match empties the list and shows the no-result view.
        search.setQuery("Zebra", false);
        assertEquals(0, laidOut(items, R.id.List).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, items.findViewById(R.id.noResult).getVisibility());
    }

    /**
     * Builds a details screen for category "2" from the extras the list screens send: the
     * position, the list type ("Normal", "Search" or "Favorites") and the search text.
     */
    private DetailsActivity details(int itemId, String type, String query) {
        Intent intent = new Intent(context, DetailsActivity.class).putExtra("CategoryID", "2")
                .putExtra("ItemID", itemId).putExtra("type", type).putExtra("getQuery", query);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    @Test
    public void detailsPlaysMovesFavouritesAndCopies() {
        // Position 4 opens on page 4 and plays its clip at once, and the toolbar shows the
        // category name.
        DetailsActivity details = details(4, "Normal", null);
        ViewPager pager = details.findViewById(R.id.viewPager);
        assertEquals(4, pager.getCurrentItem());
        assertEquals("Animals", text(details.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("e10", RawClips.playing());

        // Previous moves from page 4 to 3. The two Next taps then go from 3 to 4 and wrap to 0.
        details.findViewById(R.id.Prev).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals("e9", RawClips.playing());
        details.findViewById(R.id.Next).performClick();
        details.findViewById(R.id.Next).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("e6", RawClips.playing());
        // Next and then Previous return to page 0, and its clip e6 plays again.
        details.findViewById(R.id.Next).performClick();
        details.findViewById(R.id.Prev).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("e6", RawClips.playing());

        // On page 0 (Cat), the first favourite tap adds Cat, Copy puts "Cat" on the clipboard, and
        // the second tap removes it.
        details.findViewById(R.id.Fav).performClick();
        assertEquals("Cat", db.getFavorite().get(0).getEn());
        details.findViewById(R.id.Copy).performClick();
        assertEquals("Cat", clipboard(details));
        details.findViewById(R.id.Fav).performClick();
        assertTrue(db.getFavorite().isEmpty());

        // A search for "Ho" opened at position 0 plays Horse's clip e10.
        details(0, "Search", "Ho");
        assertEquals("e10", RawClips.playing());
        // Marks item "13" so that the favourites list has one entry. Opened at position 0 with
        // type "Favorites", the title reads Favorites and e13 plays.
        db.UpdateFav(1, "13");
        DetailsActivity favourites = details(0, "Favorites", null);
        assertEquals("Favorites", text(favourites.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("e13", RawClips.playing());
    }

    @Test
    public void randomPagesWithTheSameControls() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_random);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Selecting the random tab gives 20 pages, and the clip playing on entry belongs to page
        // 0.
        assertEquals(20, pager.getAdapter().getCount());
        // Clip names are "e" followed by the item id, which the copy and favourite checks below
        // rely on.
        String first = RawClips.playing();

        main.findViewById(R.id.Next).performClick();
        assertEquals(1, pager.getCurrentItem());
        String second = RawClips.playing();
        assertTrue(!second.equals(first));
        main.findViewById(R.id.Copy).performClick();
        // Copy puts the English word of the current page's item on the clipboard; en looks it up
        // by the id taken from the clip name.
        assertEquals(en(second.substring(1)), clipboard(main));
        main.findViewById(R.id.Fav).performClick();
        assertEquals(second.substring(1), db.getFavorite().get(0).getId());
        // Previous returns to page 0 and replays the first clip.
        main.findViewById(R.id.Prev).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(first, RawClips.playing());

        // Play and pause keep one word player and one spare; leaving the screen releases both.
        main.findViewById(R.id.Play).performClick();
        main.findViewById(R.id.Play).performClick();
        // After the second tap, page 0's clip is still the one reported as playing.
        assertEquals(first, RawClips.playing());
        assertEquals(2, RawClips.live());
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_home);
        assertEquals(0, RawClips.live());
    }

    @Test
    public void favouritesListUnfavouriteAndOpen() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.nav_fav);
        // Favourites start empty, so the tab shows the no-result view.
        assertEquals(View.VISIBLE, main.findViewById(R.id.noResult).getVisibility());

        // Items 3 (Dog) and 7 (Green) are marked in the database directly. The tab only reloads
        // when it is selected again, hence the switch to home and back.
        db.UpdateFav(1, "3");
        db.UpdateFav(1, "7");
        navigation.setSelectedItemId(R.id.nav_home);
        navigation.setSelectedItemId(R.id.nav_fav);
        assertEquals(View.GONE, main.findViewById(R.id.noResult).getVisibility());
        RecyclerView list = laidOut(main, R.id.List);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Dog", text(list.getChildAt(0), R.id.Text));
        // The category label is shown with a ": " prefix.
        assertEquals(": Animals", text(list.getChildAt(0), R.id.Category));

        // Unfavouriting a row removes it from the shown list at once, not only from the database.
        list.getChildAt(0).findViewById(R.id.Fav).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Green", db.getFavorite().get(0).getEn());
        assertEquals(1, db.getFavorite().size());

        // Laid out again so that the remaining row, Green, is attached before it is clicked.
        list = laidOut(main, R.id.List);
        list.getChildAt(0).findViewById(R.id.lyt_parent).performClick();
        // A favourite opens details with type "Favorites" and its position in the favourites list
        // as ItemID.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Favorites", details.getStringExtra("type"));
        assertEquals(0, details.getIntExtra("ItemID", -1));
    }
}
