/*
 * Holds one static photo Uri that any class can read or replace.
 */
package ws.TalsaLix.learningEnglishWithSound.Voicetransleter;

import android.net.Uri;

public class ConstantData {

    public static Uri photoUri;
}
