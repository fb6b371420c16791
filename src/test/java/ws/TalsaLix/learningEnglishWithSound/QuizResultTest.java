/*
 * Opens the quiz result screen against the app's bundled database and checks its score line,
 * percentage, progress bar and per-question review. It also checks how the level's score is
 * stored. Each test opens a DatabaseHelper first, so the rows the screen writes can be read back
 * through db.getTopics.
 */
package ws.TalsaLix.learningEnglishWithSound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import ws.TalsaLix.learningEnglishWithSound.activity.ResultActivity;
import ws.TalsaLix.learningEnglishWithSound.data.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class QuizResultTest {

    private Context context;
    private DatabaseHelper db;

    /**
     * openDataBase runs before any query on db in the tests below.
     */
    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
        db = new DatabaseHelper(context);
        db.openDataBase();
    }

    /**
     * Answers are keyed by question index from 0 in the order given. The level goes in as ID, and
     * lsd and score go in unchanged.
     */
    private ResultActivity result(int level, int lsd, int score, String... answers) {
        HashMap<Integer, String> given = new HashMap<>();
        for (int i = 0; i < answers.length; i++) {
            given.put(i, answers[i]);
        }
        Intent intent = new Intent(context, ResultActivity.class).putExtra("ID", level)
                .putExtra("KQ", given).putExtra("lsd", lsd).putExtra("score", score);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    @Test
    public void firstAttemptShowsAnswersAndInsertsTheScore() {
        ResultActivity result = result(1, 0, 0, "Blue", "Cat", "White");
        android.view.View root = result.getWindow().getDecorView();
        // Two of three answers are right. 2/3 = 0.6667 shows as 66.67%, the bar's max is the
        // question count of 3, and its progress is the 2 correct.
        assertEquals("Correct: 2/3", WordScreensTest.text(root, R.id.tv_result));
        assertEquals("66.67%", WordScreensTest.text(root, R.id.txtper));
        ProgressBar progress = result.findViewById(R.id.Prog);
        assertEquals(3, progress.getMax());
        assertEquals(2, progress.getProgress());

        ListView list = result.findViewById(R.id.listResult);
        // Row 1 is the second question. Calling getView directly builds the row without laying out
        // the list.
        android.view.View second = list.getAdapter().getView(1, null, list);
        assertEquals("Which animal barks?", WordScreensTest.text(second, R.id.tv_result1));
        assertEquals("Your answer: Cat", WordScreensTest.text(second, R.id.tv_result2));
        assertEquals("Correct answer: Dog", WordScreensTest.text(second, R.id.tv_result3));
        // The first row of getTopics(1) holds level 1, and this first attempt stored its 2 correct
        // answers.
        assertEquals(Integer.valueOf(2), db.getTopics(1).get(0).getScore());

        // Tapping ig_result finishes the result screen.
        result.findViewById(R.id.ig_result).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void laterAttemptsRaiseTheStoredScoreOnlyWhenBetter() {
        // With lsd 1 and a passed score of 1, two correct answers are stored for level 2, which is
        // row 1 of getTopics(1).
        result(2, 1, 1, "Milk", "Flour");
        assertEquals(Integer.valueOf(2), db.getTopics(1).get(1).getScore());
        // This attempt leaves the stored 2 unchanged.
        result(2, 1, 2, "Water");
        assertEquals(Integer.valueOf(2), db.getTopics(1).get(1).getScore());
        // No second score row: the level would then be listed twice.
        assertEquals(2, db.getTopics(1).size());
    }
}
