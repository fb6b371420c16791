/*
 * Key names for the reminder preferences file used by DateGenerator.
 */
package ws.TalsaLix.learningEnglishWithSound.NotificationsAdapter;

public class Utils {
    public static final String REMINDER_PREF = "Pref_Reminder";
    public static final String REMINDER_STATUS = "Reminder_Status";
    public static final String HOURS="hours";
    public static final String MINS="mins";
}
