/*
 * Text translation screen: two pickers choose the source and the target. The button passes the
 * input text with both language codes to a TranslateTask, which writes into the output box.
 * setUpLanguages and CODES have package access so ConversationChat uses the same pickers and code
 * table. A picker position is always an index into CODES.
 */
package ws.TalsaLix.learningEnglishWithSound.Voicetransleter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti.TranslateTask;

/**
 * Translates a text between the app's languages; the text may come in as the "text" extra.
 */
public class Translator_TextLangaugeActivity extends AppCompatActivity {

    /** Language codes in the order of R.array.translator_languages. */
    static final String[] CODES = {"en", "fr", "es", "de", "it", "tr", "ru", "ar"};

    private EditText edtInput, edtOut;
    private Spinner spFrom, spTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translator_text_language);
        Toolbar toolbar = findViewById(R.id.main_mainpage_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        edtInput = findViewById(R.id.edtInput);
        edtOut = findViewById(R.id.edtOut);
        spFrom = findViewById(R.id.spFrom);
        spTo = findViewById(R.id.spTo);
        setUpLanguages(this, spFrom, spTo);
        // getStringExtra returns null when the extra is absent, and then the input keeps whatever
        // the layout gives it.
        if (getIntent().getStringExtra("text") != null) {
            edtInput.setText(getIntent().getStringExtra("text"));
        }

        findViewById(R.id.btnTranslate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions map to codes, for example position 2 in either picker gives "es". Each
                // tap starts a new task with the text as it is at that moment.
                new TranslateTask(edtInput.getText().toString(), CODES[spFrom.getSelectedItemPosition()],
                        CODES[spTo.getSelectedItemPosition()], Translator_TextLangaugeActivity.this, edtOut).execute();
            }
        });
    }

    /**
     * Fills a source and a target language picker with the app's languages; the target starts on
     * Spanish.
     */
    static void setUpLanguages(Context context, Spinner from, Spinner to) {
        from.setAdapter(ArrayAdapter.createFromResource(context, R.array.translator_languages, android.R.layout.simple_spinner_dropdown_item));
        to.setAdapter(ArrayAdapter.createFromResource(context, R.array.translator_languages, android.R.layout.simple_spinner_dropdown_item));
        // Index 2 is the third entry, which in CODES is "es".
        to.setSelection(2);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen instead of navigating to a parent activity.
        finish();
        return true;
    }
}
