/*
 * Runs a two-sided spoken conversation: each side's button starts the platform speech recognizer
 * in that side's language, with the side as the request code. onActivityResult takes the top
 * result and uses the speaker's picker as the source and the other picker as the target. It then
 * hands the words to translate. translate fetches the translation on a new thread, then on the UI
 * thread adds one chat item with the words and the translation and speaks the translation in the
 * target language. Picker positions index Translator_TextLangaugeActivity's CODES.
 */
package ws.TalsaLix.learningEnglishWithSound.Voicetransleter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.Voicetransleter.adapter.Messagelistadapter;
import ws.TalsaLix.learningEnglishWithSound.Voicetransleter.utildata.VoiceChatItem;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti.Speech;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti.TranslateTask;

/**
 * A spoken conversation between two languages: each side speaks through the platform's speech
 * recognizer, and its words are shown on its side with their translation, which is read aloud.
 */
public class ConversationChat extends AppCompatActivity {

    /**
     * Request codes for the recognizer, so the result tells which side spoke.
     */
    private static final int SPEAK_LEFT = 1, SPEAK_RIGHT = 2;

    /**
     * Read both when listening and when the result comes back, so a picker changed while the
     * recognizer is open changes the languages used for that result.
     */
    private Spinner spLeft, spRight;
    private Messagelistadapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translator_conversation);
        Toolbar toolbar = findViewById(R.id.main_mainpage_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spLeft = findViewById(R.id.spLeft);
        spRight = findViewById(R.id.spRight);
        // Both pickers get the same language array, so a position in either is an index into
        // CODES.
        Translator_TextLangaugeActivity.setUpLanguages(this, spLeft, spRight);

        RecyclerView chat = findViewById(R.id.chat);
        chat.setLayoutManager(new LinearLayoutManager(this));
        // Items are added to this adapter only from the UI thread, inside translate's
        // runOnUiThread block.
        adapter = new Messagelistadapter(this);
        chat.setAdapter(adapter);

        findViewById(R.id.btnSpeakLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listen(spLeft, SPEAK_LEFT);
            }
        });
        findViewById(R.id.btnSpeakRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listen(spRight, SPEAK_RIGHT);
            }
        });
    }

    private void listen(Spinner language, int side) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The picker position indexes CODES, so the language array and CODES must keep the same
        // order; position 0 asks the recognizer for "en".
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Translator_TextLangaugeActivity.CODES[language.getSelectedItemPosition()]);
        try {
            startActivityForResult(intent, side);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Speech recognition is not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognizer or missing data returns here without adding anything to the chat.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // Index 0 is the recognizer's first candidate; an empty or missing list adds nothing.
        if (results == null || results.isEmpty()) {
            return;
        }
        // Any request code other than SPEAK_LEFT is taken as the right side.
        boolean left = requestCode == SPEAK_LEFT;
        Spinner from = left ? spLeft : spRight;
        Spinner to = left ? spRight : spLeft;
        // The language name for the chat item is the picker's text, while the codes come from
        // positions. Left speech is passed as type "receiver" and right speech as "sender".
        translate(results.get(0), from.getSelectedItem().toString(), Translator_TextLangaugeActivity.CODES[from.getSelectedItemPosition()],
                Translator_TextLangaugeActivity.CODES[to.getSelectedItemPosition()], left ? "receiver" : "sender");
    }

    /**
     * Translates off the main thread, then adds the words and their translation on the speaker's
     * side and reads the translation aloud.
     */
    private void translate(final String words, final String language, final String from, final String to, final String type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts empty so a failed request still adds the spoken words, followed by an
                // empty line, and skips speaking.
                String translation = "";
                try {
                    translation = TranslateTask.translateQuickGoogle(words, from, to);
                } catch (Exception e) {
                    Log.e("ConversationChat", "translation failed", e);
                }
                // Copied into a final local so the UI runnable can read it.
                final String said = translation;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, "hello" with the translation "hola" becomes the text
                        // "hello\nhola" on the speaker's side.
                        adapter.addData(new VoiceChatItem(language, words + "\n" + said, type));
                        if (!said.isEmpty()) {
                            // Spoken with the target code, for example "es", so the voice matches
                            // the translated language.
                            new Speech(said, to).execute();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen instead of navigating to a parent activity.
        finish();
        return true;
    }
}
