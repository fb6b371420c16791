/*
 * Replacement for the TastyToast library, which is not served here: shows a plain toast of the
 * text for the given length; the type tells the kind of message.
 */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    public static final int SUCCESS = 1;
    public static final int ERROR = 3;

    public static Toast makeText(Context context, String msg, int length, int type) {
        // Type is ignored; no styled icon.
        Toast toast = Toast.makeText(context, msg, length);
        toast.show();
        return toast;
    }
}
