/*
 * Checks the stories list adapter and the story screen against the bundled database. A bare
 * activity hosts the list of two stories, whose rows show English and Arabic names and an image,
 * and tapping a card starts the story screen with the row's extras. The story screen shows title,
 * texts and image, shows a tip dialog that btnfollow dismisses, and speaks the story through
 * text-to-speech. A second story screen opened from latest adds no further dialog.
 */
package ws.TalsaLix.learningEnglishWithSound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import ws.TalsaLix.learningEnglishWithSound.activity.StoriesActivity;
import ws.TalsaLix.learningEnglishWithSound.adapter.StoriesHomeCategoryAdapter;
import ws.TalsaLix.learningEnglishWithSound.data.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

    @Before
    public void picasso() {
        // The host creates the manifest's providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Polls up to 100 times, each time sleeping 50 ms of real time for the background loading and
     * advancing the main looper by 100 ms. That is about 5 s of wall time at most, after which the
     * assertion fails if no drawable arrived.
     */
    private static void waitForImage(ImageView image) throws InterruptedException {
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            // Picasso batches its results on the host's clock, so let that clock run too.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void listShowsTheStoriesAndATapOpensOne() throws Exception {
        // A plain Activity hosts the list, so only the adapter and its rows are under test.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DatabaseHelper db = new DatabaseHelper(host);
        db.openDataBase();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new StoriesHomeCategoryAdapter(host, db.getAllCategories()));
        host.setContentView(list);
        // measure(0, 0) passes UNSPECIFIED for both sides. The explicit 1000×2000 layout then
        // creates the rows that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        assertEquals(2, list.getAdapter().getItemCount());
        android.view.View hare = list.getChildAt(1);
        assertEquals("The Tortoise and the Hare", WordScreensTest.text(hare, R.id.txt_category_name));
        assertEquals("السلحفاة والأرنب", WordScreensTest.text(hare, R.id.txt_category_name_arabic));
        waitForImage((ImageView) hare.findViewById(R.id.img_category));

        hare.findViewById(R.id.cardView).performClick();
        Intent story = shadowOf(host).getNextStartedActivity();
        assertEquals(StoriesActivity.class.getName(), story.getComponent().getClassName());
        // cat_id, image and story come from the tapped row, and the flag is from_topic when the
        // screen is started from this list.
        assertEquals(2, story.getIntExtra("cat_id", 0));
        assertEquals("tortoise.png", story.getStringExtra("topic_image"));
        assertEquals("from_topic", story.getStringExtra("flag"));
        assertTrue(story.getStringExtra("topic_story").startsWith("A hare laughed"));
    }

    /**
     * Builds an explicit intent for the story screen with every extra it reads. The flag picks the
     * toolbar title: from_topic shows the topic name, and from_latest shows Latest Story.
     */
    private Intent story(String flag) {
        return new Intent(Intent.ACTION_VIEW).setClassName("ws.TalsaLix.learningEnglishWithSound",
                        StoriesActivity.class.getName())
                .putExtra("cat_id", 1).putExtra("topic_name", "The Lion and the Mouse")
                .putExtra("topic_story", "A lion caught a little mouse.")
                .putExtra("topic_story_arabic", "أمسك أسد فأرا صغيرا.")
                .putExtra("flag", flag).putExtra("topic_image", "lion.png");
    }

    @Test
    public void storyShowsReadsAloudAndTipsOnce() throws Exception {
        StoriesActivity stories = Robolectric.buildActivity(StoriesActivity.class, story("from_topic")).setup().get();
        android.view.View root = stories.getWindow().getDecorView();
        assertEquals("The Lion and the Mouse", WordScreensTest.text(root, R.id.toolbar_title));
        assertEquals("The Lion and the Mouse", WordScreensTest.text(root, R.id.txt_story_title));
        assertEquals("A lion caught a little mouse.", WordScreensTest.text(root, R.id.txt_story));
        assertEquals("أمسك أسد فأرا صغيرا.", WordScreensTest.text(root, R.id.txt_story_arabic));
        waitForImage((ImageView) stories.findViewById(R.id.img_topic));

        // The tip dialog is already showing right after setup.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.btnfollow).performClick();
        assertFalse(tip.isShowing());

        // The play item speaks the English story text, not the Arabic one.
        shadowOf(stories).clickMenuItem(R.id.action_play);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("A lion caught a little mouse.", tts.getLastSpokenText());

        StoriesActivity latest = Robolectric.buildActivity(StoriesActivity.class, story("from_latest")).setup().get();
        assertEquals("Latest Story", WordScreensTest.text(latest.getWindow().getDecorView(), R.id.toolbar_title));
        // Only one dialog has been shown in all, so the second screen added no tip.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
