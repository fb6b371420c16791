/*
 * The application keeps a static reference to itself, set in onCreate, so getInstance can be
 * called from activities. It reads and writes the night-mode flag in the default preferences.
 */
package ws.TalsaLix.learningEnglishWithSound.fcm;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The application; keeps the night-mode choice in the default preferences so it outlives a
 * restart.
 */
public class MyApplication extends Application {

    public static final String NIGHT_MODE = "NIGHT_MODE";
    /**
     * Null until onCreate runs; the platform creates the application before any activity.
     */
    private static MyApplication singleton;

    public static MyApplication getInstance() {
        return singleton;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
    }

    public boolean isNightModeEnabled() {
        // Defaults to false, so a fresh install starts in day mode.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(NIGHT_MODE, false);
    }

    public void setIsNightModeEnabled(boolean isNightModeEnabled) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean(NIGHT_MODE, isNightModeEnabled);
        // apply writes to disk in the background, but the new value is read back at once from
        // memory.
        editor.apply();
    }
}
