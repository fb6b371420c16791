/*
 * Two static helpers colour the window's status bar or navigation bar. Each takes a colour
 * resource id, not a colour value, and resolves it through the activity.
 */
package ws.TalsaLix.learningEnglishWithSound;

import android.app.Activity;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Colours the window's status and navigation bars with a colour resource.
 */
public class SystemBarManager {

    public static void setStatusBarColor(Activity activity, int color) {
        // The flag lets the window draw the system bar backgrounds itself; without it the colour
        // set next is not shown.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, color));
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, color));
    }
}
