/*
 * Speaks a piece of text by streaming spoken audio for it from a web text-to-speech address into a
 * MediaPlayer. The work runs either from doInBackground when the task is executed, or directly
 * through the static method, which blocks while the audio loads.
 */
package ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Speech extends AsyncTask<Void, Void, Void> {

    private String input, language;

    public Speech(String input, String language) {
        this.input = input;
        this.language = language;
    }

    @Override
    protected Void doInBackground(Void... params) {
        textToSpeech(input, language);
        return null;
    }

    /**
     * Builds the request address, then loads and starts playback synchronously; playback itself
     * continues after the method returns.
     */
    public static void textToSpeech(String input, String language) {
        String encodeInput = "";
        try {
            // If encoding fails, the query stays empty and the request still goes out without
            // text.
            encodeInput = URLEncoder.encode(input, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String tl = "&tl=" + language;
        String q = "&q=" + encodeInput;
        // The text goes into the q parameter and the language code into tl; the code is appended
        // unencoded.
        String url = "http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=100&client=tw-ob" + q + tl;

        // The player is released when it finishes or fails to load.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare(); // might take long!
            // The listener is attached only after a successful prepare, so the player is freed
            // once the clip ends.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On a load failure no listener is attached, so the player is freed here instead.
            mediaPlayer.release();
        }
    }
}
