/*
 * Robolectric test of the main screen. It starts ActivityMain, lays out the grid and checks the
 * second category cell's two names. It then taps that cell and checks the intent that was started.
 * Last, it walks the bottom navigation through each page and back home.
 */
package ws.TalsaLix.learningEnglishWithSound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ws.TalsaLix.learningEnglishWithSound.activity.ActivtyItems;
import ws.TalsaLix.learningEnglishWithSound.fragment.FragmentFavorites;
import ws.TalsaLix.learningEnglishWithSound.fragment.FragmentRandom;
import ws.TalsaLix.learningEnglishWithSound.fragment.FragmentSettings;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    /**
     * Runs before the test, so RawClips.shipRawClips is done before the activity starts.
     */
    @Before
    public void clips() {
        RawClips.shipRawClips();
    }

    @Test
    public void listsCategoriesOpensOneAndReachesThePages() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        RecyclerView categories = main.findViewById(R.id.categories);
        // Measure and layout are forced so the RecyclerView creates its child views; without them
        // getChildAt has no cells to return.
        categories.measure(0, 0);
        categories.layout(0, 0, 1000, 2000);
        assertEquals(4, categories.getAdapter().getItemCount());
        // Child 1 is the second cell, the right column of the first row in the two-column grid.
        View animals = categories.getChildAt(1);
        assertEquals("Animals", ((TextView) animals.findViewById(R.id.Text)).getText().toString());
        assertEquals("حيوانات", ((TextView) animals.findViewById(R.id.Body)).getText().toString());

        animals.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivtyItems.class.getName(), started.getComponent().getClassName());
        // Read with getStringExtra, so the id must have been put as a String.
        assertEquals("2", started.getStringExtra("CategoryID"));
        assertEquals("Animals", started.getStringExtra("CategoryName"));

        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // setSelectedItemId fires the listener, so show runs, and commitNow makes the fragment
        // visible to findFragmentById at once.
        navigation.setSelectedItemId(R.id.nav_random);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentRandom);
        navigation.setSelectedItemId(R.id.nav_fav);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentFavorites);
        navigation.setSelectedItemId(R.id.nav_settings);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentSettings);
        // nav_home has no branch of its own in ActivityMain, so it reaches show(null), which
        // removes the page and shows the grid again.
        navigation.setSelectedItemId(R.id.nav_home);
        assertEquals(View.VISIBLE, categories.getVisibility());
    }
}
