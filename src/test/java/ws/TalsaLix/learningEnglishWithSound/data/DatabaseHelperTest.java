/*
 * Checks DatabaseHelper queries against the fixed data the helper opens. The tests cover idioms
 * and proverbs, word categories, items and search, favourites, the notification cursor, quiz data
 * and scoring, and stories and grammar. Each test builds a helper on the Robolectric application
 * and calls openDataBase before querying. Expected counts and values are those of that data set,
 * so they change with it.
 */
package ws.TalsaLix.learningEnglishWithSound.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ws.TalsaLix.learningEnglishWithSound.model.Category;
import ws.TalsaLix.learningEnglishWithSound.model.GrammarModel;
import ws.TalsaLix.learningEnglishWithSound.model.Item;
import ws.TalsaLix.learningEnglishWithSound.model.LevelModel;
import ws.TalsaLix.learningEnglishWithSound.model.OptionModel;
import ws.TalsaLix.learningEnglishWithSound.model.ResultModel;
import ws.TalsaLix.learningEnglishWithSound.model.StoriesCategoryModel;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private Context context;
    private DatabaseHelper db;

    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(context);
        db.openDataBase();
    }

    @Test
    public void idiomsAndProverbs() {
        assertEquals(3, db.getAllData().size());
        assertEquals("Piece of cake", db.getItemById(2).getIdioms());
        // getItemById and getproverbsById return null for an id with no row, such as 99.
        assertNull(db.getItemById(99));
        assertEquals(4, db.getAllproverbs().size());
        assertEquals("Better late than never", db.getproverbsById(2).getProverbs());
        assertNull(db.getproverbsById(99));
    }

    @Test
    public void categoriesItemsAndSearch() {
        List<Category> categories = db.getCategory();
        // Four categories; the first has id "1", and index 1 is Animals, whose getCfr value is
        // checked.
        assertEquals(4, categories.size());
        assertEquals("1", categories.get(0).getId());
        assertEquals("Animaux", categories.get(1).getCfr());
        assertEquals("تحيات", categories.get(3).getCar());

        // getItemBy takes the category id as a string. Its rows carry the category's name and a
        // favourite flag of "0" when the item is not marked.
        List<Item> animals = db.getItemBy("2");
        assertEquals(5, animals.size());
        assertEquals("Cat", animals.get(0).getEn());
        assertEquals("Gato", animals.get(0).getEs());
        assertEquals("Animals", animals.get(0).getCat_name());
        assertEquals("0", animals.get(0).getFav());

        // Search stays within the given category: "Goo" matches two words in category 4, Goodbye
        // first, while "Cat", an item of category 2, finds nothing there.
        List<Item> found = db.getItemSearch("4", "Goo");
        assertEquals(2, found.size());
        assertEquals("Goodbye", found.get(0).getEn());
        assertTrue(db.getItemSearch("4", "Cat").isEmpty());
        assertEquals(3, db.getRandomItems(3).size());
    }

    @Test
    public void favouritesAreSetAndClearedAndKeptAcrossHelpers() {
        assertTrue(db.getFavorite().isEmpty());
        // UpdateFav(1, id) marks an item and UpdateFav(0, id) clears it. The mark is written to
        // the database, so a new helper sees it, even one that never called openDataBase.
        db.UpdateFav(1, "7");
        db.UpdateFav(1, "3");
        List<Item> favs = new DatabaseHelper(context).getFavorite();
        assertEquals(2, favs.size());
        // Dog (id 3) comes first although id 7 was marked first, so the list does not follow
        // marking order.
        assertEquals("Dog", favs.get(0).getEn());

        DatabaseHelper again = new DatabaseHelper(context);
        again.openDataBase();
        assertEquals(2, again.getFavorite().size());
        again.UpdateFav(0, "7");
        assertEquals("Green", again.getFavorite().get(0).getEn());
        assertEquals(1, again.getFavorite().size());
    }

    @Test
    public void itemNotifyReadsItemColumns() {
        Cursor c = db.getItemNotify();
        // 20 rows. Column 1 holds a category id that getItemBy accepts, and column 2 holds that
        // category's name, as the comparison below shows. The caller closes the cursor.
        assertEquals(20, c.getCount());
        assertTrue(c.moveToFirst());
        Item item = db.getItemBy(c.getString(1)).get(0);
        assertEquals(item.getCat_name(), c.getString(2));
        c.close();
    }

    @Test
    public void quiz() {
        assertEquals("Grammar", db.getCate().get(1).getName());

        // Two levels: the first has score 0 and sl 3, the second score 1. Scores are Integer,
        // hence the boxed comparisons.
        ArrayList<LevelModel> levels = db.getTopics(1);
        assertEquals(2, levels.size());
        assertEquals(Integer.valueOf(0), levels.get(0).getScore());
        assertEquals(3, levels.get(0).getSl());
        assertEquals(Integer.valueOf(1), levels.get(1).getScore());

        assertEquals("Which animal barks?", db.getQuestion(1).get(1).getContent());
        // Question 2 has four options; the first is wrong and the second correct.
        ArrayList<OptionModel> options = db.getOption(2);
        assertEquals(4, options.size());
        assertFalse(options.get(0).isCorrect());
        assertTrue(options.get(1).isCorrect());

        // Three results for 1, each with its correct answer text.
        ArrayList<ResultModel> results = db.getResult(1);
        assertEquals(3, results.size());
        assertEquals("Blue", results.get(0).getCorrectAnswer());
        assertEquals("White", results.get(2).getCorrectAnswer());

        // insertToDB(3, 1) makes the first level of getTopics(2) report score 1, and
        // updateLevelScore(2, 3, 2) then changes that same row to 2.
        db.insertToDB(3, 1);
        assertEquals(Integer.valueOf(1), db.getTopics(2).get(0).getScore());
        db.updateLevelScore(2, 3, 2);
        assertEquals(Integer.valueOf(2), db.getTopics(2).get(0).getScore());
    }

    @Test
    public void storiesAndGrammar() {
        ArrayList<StoriesCategoryModel> stories = db.getAllCategories();
        assertEquals(2, stories.size());
        // The first story category has cat_id 1, its topic name and its image file name.
        assertEquals(1, stories.get(0).getCat_id());
        assertEquals("The Lion and the Mouse", stories.get(0).getTopic_name());
        assertEquals("lion.png", stories.get(0).getCat_image());

        ArrayList<GrammarModel> grammar = db.getGrammar();
        assertEquals(3, grammar.size());
        assertEquals("Articles: a, an, the", grammar.get(0).getTitle());
        // getItem_id returns text here ("Les articles"), not a number.
        assertEquals("Les articles", grammar.get(0).getItem_id());
        assertEquals("The past simple", db.getVerbTenses().get(1).getTitle());
    }
}
