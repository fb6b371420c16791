/*
 * Drives the proverbs screen through WordScreensTest's helpers. It checks the toolbar title and
 * the four listed proverbs, filters the list by typing in the search bar, copies a row's meaning,
 * and clears the search with the delete button. It also checks that the up arrow finishes the
 * screen.
 */
package ws.TalsaLix.learningEnglishWithSound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ws.TalsaLix.learningEnglishWithSound.Proverbs.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ProverbsTest {

    @Test
    public void listsFiltersClearsAndCopiesTheMeaning() {
        MainActivity proverbs = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("English Proverbs", WordScreensTest.text(proverbs.getWindow().getDecorView(), R.id.toolbar_title));
        // Rows are read through getChildAt, so the list must be laid out first. Row 0 shows the
        // proverb itself, and row 1 shows its meaning.
        RecyclerView list = WordScreensTest.laidOut(proverbs, R.id.lst);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Actions speak louder than words", WordScreensTest.text(list.getChildAt(0), R.id.userName));
        assertEquals("It is better to do something late than not at all.",
                WordScreensTest.text(list.getChildAt(1), R.id.Meaning));

        EditText search = proverbs.findViewById(R.id.searchbar);
        // An upper-case query still leaves one row, so matching does not depend on case.
        search.setText("PRACTICE");
        list = WordScreensTest.laidOut(proverbs, R.id.lst);
        assertEquals(1, list.getAdapter().getItemCount());
        // The copy button on that row puts the meaning, not the proverb, on the clipboard.
        list.getChildAt(0).findViewById(R.id.copy).performClick();
        assertEquals("Doing something often is the way to become good at it.", WordScreensTest.clipboard(proverbs));

        search.setText("nothing like this");
        // Only the count is read here, and the adapter reports it without a new layout pass.
        assertEquals(0, list.getAdapter().getItemCount());
        // Deleting empties the search text, which brings back all four proverbs.
        proverbs.findViewById(R.id.bt_delete).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void upArrowCloses() {
        MainActivity proverbs = Robolectric.buildActivity(MainActivity.class).setup().get();
        // android.R.id.home is the menu item id that the toolbar's up arrow sends.
        shadowOf(proverbs).clickMenuItem(android.R.id.home);
        assertTrue(proverbs.isFinishing());
    }
}
