/*
 * Runs the translator screens under Robolectric against a local translate server that is started
 * before each test and stopped after it. Each test reads the history store through its own
 * DatabaseHelper, so saved translations can be checked without going through the screens. The
 * await helper polls a condition while idling the main looper, because translation and history
 * loading finish on background work that posts results back to the main thread. The tests cover
 * translating and saving, the history screen with and without data, and deleting and speaking on
 * the HistoryActivity screen.
 */
package ws.TalsaLix.learningEnglishWithSound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

import translateserver.TranslateServer;
import ws.TalsaLix.learningEnglishWithSound.Voicetransleter.Translator_HistoryActivity;
import ws.TalsaLix.learningEnglishWithSound.Voicetransleter.Translator_TextLangaugeActivity;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.database.DatabaseHelper;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ui.HistoryActivity;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti.History;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti.TranslateTask;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    /**
     * Local translate server the translate screen is pointed at; the Spanish output asserted below
     * is what it returns.
     */
    private TranslateServer server;
    private Context context;
    private DatabaseHelper history;

    @Before
    public void startServer() throws Exception {
        RawClips.shipRawClips();
        server = new TranslateServer(0);
        // Publishes the server's address under the property key TranslateTask defines, so the
        // screen's translations reach this server. The property must be set before the activity is
        // built, and stopServer clears it so it does not outlive the test.
        System.setProperty(TranslateTask.ADDRESS_SETTING, server.address());
        context = RuntimeEnvironment.getApplication();
        // Opens the history store the screens write to, so the tests can read it and seed it
        // directly.
        history = new DatabaseHelper(context);
    }

    @After
    public void stopServer() {
        // Clears the property before stopping the server, so nothing later sees an address that no
        // longer answers.
        System.clearProperty(TranslateTask.ADDRESS_SETTING);
        server.stop();
    }

    /** Lets background work and the main looper run until the condition holds, 15 s at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each pause, so a condition that already holds returns at
        // once. Each pass sleeps 50 ms to let background threads progress and then idles the main
        // looper to run what they posted; 300 passes give the 15 s limit.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Turns a timeout into a test failure instead of a silent return.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Opens the text translator with the text in the "text" extra and picks source and target by
     * spinner position. It then taps Translate and returns the output field once the request's
     * dialog has closed. Positions 0 to 2 give Spanish, as the saved "es" below shows.
     */
    private EditText translate(String text, int from, int to) throws InterruptedException {
        Intent intent = new Intent(context, Translator_TextLangaugeActivity.class).putExtra("text", text);
        Translator_TextLangaugeActivity screen = Robolectric.buildActivity(Translator_TextLangaugeActivity.class, intent).setup().get();
        ((Spinner) screen.findViewById(R.id.spFrom)).setSelection(from);
        ((Spinner) screen.findViewById(R.id.spTo)).setSelection(to);
        screen.findViewById(R.id.btnTranslate).performClick();
        // Relies on the click having shown a dialog: getLatestDialog returns the most recent one,
        // and the wait ends when it stops showing, which marks the request as finished.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen.findViewById(R.id.edtOut);
    }

    @Test
    public void translatesThroughTheServiceAndSavesTheHistory() throws Exception {
        assertEquals("El gato come pez", translate("The cat eats fish", 0, 2).getText().toString());
        // get(0) is the entry just saved, since the store holds no other entry in this test.
        History saved = history.getAllHis().get(0);
        assertEquals("The cat eats fish", saved.getTextfrom());
        assertEquals("es", saved.getLangto());
        assertEquals("El gato come pez", saved.getTextto());

        // A translation that comes back empty is shown as empty text and, as the size check shows,
        // is not added to history, leaving the single entry from above.
        assertEquals("", translate("The cat", 0, 1).getText().toString());
        assertEquals(1, history.getAllHis().size());
    }

    @Test
    public void historyScreenListsSavedTranslationsOrShowsNoData() throws Exception {
        // With nothing saved, loading ends by hiding the progress view and showing the no-data
        // view.
        Translator_HistoryActivity empty = Robolectric.buildActivity(Translator_HistoryActivity.class).setup().get();
        await(() -> empty.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data_anim).getVisibility());

        // Seeds one saved translation directly. A new activity is built because the first one
        // loaded its list before this row existed.
        history.addHis(new History(1, "The dog", "en", "es", "El perro"));
        Translator_HistoryActivity screen = Robolectric.buildActivity(Translator_HistoryActivity.class).setup().get();
        await(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.findViewById(R.id.no_data_anim).getVisibility());
        // The RecyclerView must be measured and laid out by hand before getChildAt returns row
        // views.
        RecyclerView list = WordScreensTest.laidOut(screen, R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("The dog", WordScreensTest.text(list.getChildAt(0), R.id.txtFromHis));
        assertEquals("El perro", WordScreensTest.text(list.getChildAt(0), R.id.txtToHis));
        assertEquals("es", WordScreensTest.text(list.getChildAt(0), R.id.txtLangToHis));
    }

    @Test
    public void proHistoryDeletesOnConfirmAndSpeaks() throws Exception {
        // The row at position 0 is "The dog", since "Hello" is what remains after the delete
        // below.
        history.addHis(new History(1, "The dog", "en", "es", "El perro"));
        history.addHis(new History(2, "Hello", "en", "es", "Hola"));
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lvHistory);
        assertEquals(2, list.getAdapter().getCount());

        // Clicking a row asks for confirmation. The negative button keeps both rows, and the
        // positive one removes the clicked row from both the list and the store.
        list.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idles the looper so the dialog's click handling and any list refresh run before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Hello", history.getAllHis().get(0).getTextfrom());
        assertEquals(1, history.getAllHis().size());

        // The text-to-speech request the speaker button is expected to play, without its q and tl
        // parameters. The expected source appends the row's translated text and its target code.
        String speech = "http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=100&client=tw-ob";
        DataSource source = DataSource.toDataSource(speech + "&q=Hola&tl=es");
        // Registers a 500 ms clip with no preparation delay for exactly that source, so
        // Robolectric's media player shadow accepts it when the screen sets it as the data source.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(500, 0));
        // Builds a fresh row view for position 0 (now "Hello"/"Hola") from the adapter and taps
        // its speaker, because the ListView itself has not been laid out.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ivSpeakToHistory).performClick();
        // Passes only once the playing source is the one registered above, which checks both the
        // spoken text and the language.
        await(() -> source.equals(RawClips.playingSource()));
    }
}
