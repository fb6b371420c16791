/*
 * Reads and writes the reminder's on/off flag, hour and minute in a private preferences file,
 * using the key names from Utils. Each setter stores one value and commits it at once.
 */
package ws.TalsaLix.learningEnglishWithSound.NotificationsAdapter;

import android.content.Context;
import android.content.SharedPreferences;

public class DateGenerator {
    private SharedPreferences SharedReminder;
    private SharedPreferences.Editor ReminderEditor;

    public DateGenerator(Context context) {
        SharedReminder = context.getSharedPreferences(Utils.REMINDER_PREF, Context.MODE_PRIVATE);
        // One editor is made per instance and shared by every setter.
        ReminderEditor = SharedReminder.edit();
    }

    public boolean getReminderStatus() {
        // Reads as off until a status has been stored.
        return SharedReminder.getBoolean(Utils.REMINDER_STATUS, false);
    }

    public void setReminderStatus(boolean status) {
        ReminderEditor.putBoolean(Utils.REMINDER_STATUS, status);
        // commit writes synchronously and blocks the caller until the value is saved. Its success
        // result is ignored.
        ReminderEditor.commit();
    }

    public int get_hour() {
        // With nothing stored, the defaults of 20 here and 0 in get_min give 20:00.
        return SharedReminder.getInt(Utils.HOURS, 20);
    }

    public void set_hour(int hours) {
        ReminderEditor.putInt(Utils.HOURS, hours);
        ReminderEditor.commit();
    }

    public int get_min() {
        return SharedReminder.getInt(Utils.MINS, 0);
    }

    public void set_min(int mins) {
        ReminderEditor.putInt(Utils.MINS, mins);
        ReminderEditor.commit();
    }
}
