package ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Speech extends AsyncTask<Void, Void, Void> {

    private String input, original;

    public Speech(String input, String original) {
        this.input = input;
        this.original = original;
    }

    @Override
    protected Void doInBackground(Void... params) {
        textToSpeech(input, original);
        return null;
    }

    /**
     * Runs synchronously, so prepare() blocks on the network; call it off the main thread, as
     * doInBackground does.
     */
    public static void textToSpeech(String input, String original) {
        String encodeInput = "";
        try {
            // If encoding fails the query is sent with an empty q parameter.
            encodeInput = URLEncoder.encode(input, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String language = "&tl=" + original;
        String text = "&q=" + encodeInput;
        // The text goes into the q parameter and the language code into tl; the code in original
        // is appended unencoded.
        String result = "http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=100&client=tw-ob" + text + language;

        // The player is released when it finishes or fails to load.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(result);
            mediaPlayer.prepare(); // might take long!
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }
}
