/*
 * Translates text in the background and writes the result into an EditText. onPreExecute shows a
 * blocking progress dialog on the UI thread, doInBackground fetches the translation as JSON over
 * HTTP and then stores the pair in the history database, and onPostExecute fills the field and
 * dismisses the dialog. The result travels between the threads through the textOut field. The
 * static helpers can also be called on their own from any background thread.
 */
package ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.ulti;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.activity.TranslatorPro.database.DatabaseHelper;

public class TranslateTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private String input, textOut, from, to;
    private ProgressDialog myProgressDialog;
    /**
     * Base query without text or languages; the parsing below expects a JSON object with a
     * "sentences" array.
     */
    private static final String TRANSLATE_GOOGLE = "https://translate.googleapis.com/translate_a/single?client=gtx&dt=t&dt=bd&dj=1&dt=ex&dt=ld&dt=md&dt=qca&dt=rw&dt=rm&dt=ss&dt=at";
    /**
     * System property that gives another address for TRANSLATE_GOOGLE, query start included, e.g.
     * a translation service on this machine.
     */
    public static final String ADDRESS_SETTING = "translate.address";
    public static String TAG = "TAG_Translate";
    private EditText edtOut;

    /**
     * The context must be able to host a dialog, because onPreExecute shows one on it.
     */
    public TranslateTask(String input, String from, String to, Context context,EditText edtOut) {
        this.input = input;
        this.from = from;
        this.to = to;
        this.edtOut=edtOut;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        myProgressDialog = ProgressDialog.show(context, "",
                context.getResources().getString(R.string.progressdialog_message), true);
        myProgressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {

            // If translation throws, textOut stays null and nothing is saved; onPostExecute then
            // empties the field and shows an error.
            textOut = translateQuickGoogle(input, from, to);
            // Runs on the background thread and only after a successful translation, so failed
            // requests leave no history row.
            saveHisDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        edtOut.setText(textOut);
        // The dialog is dismissed whether or not the translation succeeded.
        myProgressDialog.dismiss();
        if (textOut == null) {
            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends the target, source and text parameters to the base address, fetches the body and
     * joins the "trans" strings of each sentence. For example, text "hi there", from "en", to "fr"
     * adds "&tl=fr&sl=en&q=hi+there", because URLEncoder turns spaces into "+".
     */
    static public String translateQuickGoogle(String text, String sourcelanguage, String translatelanguage)
            throws IOException, JSONException {
        String urlstr = null;
        String newtext = "";
        {
            String encodedText = URLEncoder.encode(text, "utf-8");


            String sl = "&sl=" + sourcelanguage;
            String tl = "&tl=" + translatelanguage;
            String q = "&q=" + encodedText;

            // When the system property is unset, the built-in address is used.
            urlstr = System.getProperty(ADDRESS_SETTING, TRANSLATE_GOOGLE) + tl + sl + q;

            Log.i(TAG, urlstr);
        }

        // getUrl throws an IOException with the cause on any failure.
        String json = getUrl(urlstr);
        Log.i(TAG, json);
        JSONObject response = new JSONObject(json);
        JSONArray sentences = response.getJSONArray("sentences");

        // An empty "sentences" array returns an empty string rather than null.
        int len = sentences.length();
        if (len > 0) {
            //Get a working json object array
            for (int i = 0; i < len; i++) {
                JSONObject ob = sentences.getJSONObject(i);

                try {
                    //Translate
                    String trans = ob.getString("trans");
                    // the body was read as ISO-8859-1, so re-decode the raw bytes as UTF-8
                    newtext += new String(trans.getBytes("ISO-8859-1"), "utf-8");
                } catch (Exception ex) {

                }
            }
        }

        return newtext;
    }

    /**
     * @param urlstr
     * @return get the url as String
     * @throws IOException
     */
    public static String getUrl(String urlstr)
            throws IOException {

        // Each line is followed by a newline, so the result ends with "\n" even when the body does
        // not.
        String newline = "\n";

        URL url = null;
        HttpURLConnection conn = null;
        try {

            url = new URL(urlstr);

            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("User-Agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.152 Safari/537.36");

            InputStream inp = conn.getInputStream();
            // ISO-8859-1 maps each byte to exactly one char, so the raw bytes survive and can be
            // re-decoded; UTF-8 "é" (bytes C3 A9) arrives as "Ã©" and getBytes("ISO-8859-1")
            // yields C3 A9 again.
            InputStreamReader reader = new InputStreamReader(inp, "iso-8859-1");
            BufferedReader body = new BufferedReader(reader, 8);
            String line = null;
            StringBuilder buffer = new StringBuilder();
            while ((line = body.readLine()) != null) {
                buffer.append(line + newline);
            }
            Log.i(TAG, buffer.toString());
            body.close();
            conn.disconnect();
            return buffer.toString();
        } catch (Exception ex) {
            if (conn != null) {
                conn.disconnect();
            }
            throw new IOException(ex);
        }
    }

    /**
     * The new row takes the current highest id plus one, so if the largest stored id is 7, this
     * entry gets 8.
     */
    public void saveHisDatabase() {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        int maxId = databaseHelper.getIdMax();
        History history = new History(maxId + 1, input, from, to, textOut);
        Log.i("TAG_Tranlaste", history.getId() + " " + history.getLangfrom() + " " + history.getTextfrom());
        databaseHelper.addHis(history);
    }

}
