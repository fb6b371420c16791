/*
 * Exercises the translator home screen and the conversation screen. Tiles start the translator,
 * history and voice screens, and back goes to the main screen. A camera or gallery picture goes
 * through the crop screen and text recognition, whose text starts the text translator, and a toast
 * appears when nothing is found. The conversation screen translates each spoken side through a
 * local TranslateServer and plays the translation's speech URL. DecodedImages returns real pixels,
 * PickedImages answers the gallery's path query, and a registered FileProvider and camera activity
 * let capture proceed.
 */
package ws.TalsaLix.learningEnglishWithSound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import translateserver.TranslateServer;
import ws.TalsaLix.learningEnglishWithSound.Voicetransleter.ConversationChat;
import ws.TalsaLix.learningEnglishWithSound.Voicetransleter.Translator_HistoryActivity;
import ws.TalsaLix.learningEnglishWithSound.Voicetransleter.Translator_HomeActivity;
import ws.TalsaLix.learningEnglishWithSound.Voicetransleter.Translator_TextLangaugeActivity;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti.TranslateTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TranslatorHomeTest.DecodedImages.class)
public class TranslatorHomeTest {

    /** The host's image store decodes the picture's real pixels, where Robolectric gives a blank. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodedImages {
        /**
         * Opens the URI through the resolver and decodes it. The stream is closed even if decoding
         * throws, and data that is not an image decodes to null.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** The gallery's part: answers the picked image's file path. */
    public static class PickedImages extends ContentProvider {
        /**
         * Static so the test can set the path before Robolectric creates the provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Translator_HomeActivity home;

    @Before
    public void openHome() {
        RawClips.shipRawClips();
        home = Robolectric.buildActivity(Translator_HomeActivity.class).setup().get();
    }

    /**
     * Draws black anti-aliased 72 px text on a white 900×200 bitmap at baseline y 130, large
     * enough for recognition to read. An empty string gives a blank page.
     */
    private static Bitmap page(String words) {
        Bitmap bitmap = Bitmap.createBitmap(900, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(72);
        paint.setAntiAlias(true);
        canvas.drawText(words, 40, 130, paint);
        return bitmap;
    }

    /**
     * Closes the stream itself, so each call needs a stream of its own.
     */
    private static void write(Bitmap bitmap, OutputStream out) throws Exception {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Returns null when nothing was started. Otherwise it expects an explicit intent that has a
     * component.
     */
    private String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The next screen started for a result, taken off both of the host's lists. */
    private ShadowActivity.IntentForResult nextForResult() {
        // A start for result is also recorded as a plain start, so the plain entry is drained too
        // and later started() calls cannot see it.
        shadowOf(home).getNextStartedActivity();
        return shadowOf(home).getNextStartedActivityForResult();
    }

    /** Runs the crop screen on its request and hands its result back; returns the started text. */
    private String cropAndRecognize() throws Exception {
        // Expects the last request to be the crop screen's.
        ShadowActivity.IntentForResult crop = nextForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        // The crop screen is only created, and its result code and intent are read from its shadow
        // and handed to home as if it had finished.
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        shadowOf(home).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        // Recognition completes later, so this waits for either a started screen or a toast.
        TranslatorTest.await(() -> shadowOf(home).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        Intent translator = shadowOf(home).getNextStartedActivity();
        // No screen started means recognition found no text, and the caller then checks the toast.
        if (translator == null) {
            return null;
        }
        assertEquals(Translator_TextLangaugeActivity.class.getName(), translator.getComponent().getClassName());
        // The recognized text reaches the translator in the text extra.
        return translator.getStringExtra("text");
    }

    @Test
    public void tilesStartTheirScreensAndBackGoesHome() {
        home.findViewById(R.id.cvTranslator).performClick();
        // started() takes each intent off the list, so every check sees only the screen its own
        // tile started.
        assertEquals(Translator_TextLangaugeActivity.class.getName(), started(home));
        home.findViewById(R.id.cvHistory).performClick();
        assertEquals(Translator_HistoryActivity.class.getName(), started(home));
        home.findViewById(R.id.cvVoice).performClick();
        assertEquals(ConversationChat.class.getName(), started(home));
        home.onBackPressed();
        assertEquals(ActivityMain.class.getName(), started(home));
    }

    @Test
    public void cameraPhotoIsCroppedRecognizedAndTranslated() throws Exception {
        // The host creates the manifest's FileProvider; Robolectric leaves that to the test.
        ProviderInfo files = new ProviderInfo();
        files.authority = "ws.TalsaLix.learningEnglishWithSound.provider";
        files.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(files);
        // A fake camera activity makes ACTION_IMAGE_CAPTURE resolve to an activity.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        home.findViewById(R.id.cvCamera).performClick();
        ShadowActivity.IntentForResult capture = nextForResult();
        // A cancelled capture starts nothing further.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.cvCamera).performClick();
        capture = nextForResult();
        // EXTRA_OUTPUT holds the FileProvider URI the camera would write to, and the test writes
        // the photo there instead.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("ws.TalsaLix.learningEnglishWithSound.provider", output.getAuthority());
        write(page("HELLO WORLD"), home.getContentResolver().openOutputStream(output));
        // The app's process ended while the camera was open: the photo reaches a new screen.
        Bundle saved = new Bundle();
        // onSaveInstanceState is protected, so it is called reflectively to fill saved. The screen
        // rebuilt from that bundle must still find the photo.
        ReflectionHelpers.callInstanceMethod(home, "onSaveInstanceState", ReflectionHelpers.ClassParameter.from(Bundle.class, saved));
        home = Robolectric.buildActivity(Translator_HomeActivity.class).setup(saved).get();
        // Data is null, as with a camera that wrote to EXTRA_OUTPUT, and the request code is 100.
        home.onActivityResult(100, Activity.RESULT_OK, null);
        assertEquals("HELLO WORLD", cropAndRecognize());

        home.findViewById(R.id.cvCamera).performClick();
        capture = nextForResult();
        // A blank page gives no recognized text, so no screen starts and the toast is expected.
        write(page(""), home.getContentResolver().openOutputStream((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertNull(cropAndRecognize());
        assertEquals("No text Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPictureGoesTheSameWay() throws Exception {
        // The picture goes to the cache directory, and PickedImages serves its path under the
        // authority picked.
        File picture = new File(home.getCacheDir(), "picked.png");
        write(page("GOOD MORNING"), new FileOutputStream(picture));
        PickedImages.path = picture.getPath();
        Robolectric.setupContentProvider(PickedImages.class, "picked");

        home.findViewById(R.id.cvGallery).performClick();
        ShadowActivity.IntentForResult pick = nextForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/1")));
        assertEquals("GOOD MORNING", cropAndRecognize());
    }

    private TranslateServer server;

    @After
    public void stopServer() {
        // Only the conversation test starts a server. The property is cleared so later tests do
        // not read the stopped server's address.
        if (server != null) {
            System.clearProperty(TranslateTask.ADDRESS_SETTING);
            server.stop();
        }
    }

    /**
     * Taps a speak button, checks that it asked for speech recognition, and returns the words as
     * the recognizer's single result.
     */
    private void said(ConversationChat chat, int button, String words) {
        chat.findViewById(button).performClick();
        ShadowActivity.IntentForResult listen = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.intent.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words)));
        shadowOf(chat).receiveResult(listen.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void conversationShowsEachSideWithItsTranslationAndSpeaksIt() throws Exception {
        server = new TranslateServer(0);
        // The server's address goes into the system property named by
        // TranslateTask.ADDRESS_SETTING.
        System.setProperty(TranslateTask.ADDRESS_SETTING, server.address());
        // Both speech URLs are registered with the media shadow so their players can start. q
        // holds the form-encoded translation and tl its language.
        String speech = "http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=100&client=tw-ob";
        DataSource spanish = DataSource.toDataSource(speech + "&q=El+gato+come+pez&tl=es");
        DataSource english = DataSource.toDataSource(speech + "&q=The+dog&tl=en");
        ShadowMediaPlayer.addMediaInfo(spanish, new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.addMediaInfo(english, new ShadowMediaPlayer.MediaInfo(500, 0));

        ConversationChat chat = Robolectric.buildActivity(ConversationChat.class).setup().get();
        said(chat, R.id.btnSpeakLeft, "The cat eats fish");
        // The left side is English, so its words turn into Spanish and the Spanish speech plays.
        TranslatorTest.await(() -> spanish.equals(RawClips.playingSource()));
        said(chat, R.id.btnSpeakRight, "El perro");
        // The right side runs the other way, from Spanish to English.
        TranslatorTest.await(() -> english.equals(RawClips.playingSource()));

        RecyclerView list = WordScreensTest.laidOut(chat, R.id.chat);
        View first = list.getChildAt(0);
        // Each message takes one row, and only its own side's card is visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.card_gchat_left).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.card_gchat_right).getVisibility());
        assertEquals("English", WordScreensTest.text(first, R.id.left_title));
        // A bubble shows the spoken words, a newline, then the translation.
        assertEquals("The cat eats fish\nEl gato come pez", WordScreensTest.text(first, R.id.text_gchat_message_left));
        View second = list.getChildAt(1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.card_gchat_right).getVisibility());
        assertEquals("El perro\nThe dog", WordScreensTest.text(second, R.id.text_gchat_message_right));
    }
}
