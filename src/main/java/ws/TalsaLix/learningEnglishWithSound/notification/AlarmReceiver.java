/*
 * Handles two kinds of broadcast. After a device boot it re-arms the daily reminder at the saved
 * hour and minute and stops there. For every other broadcast, normally the reminder alarm itself,
 * it reads one item from the app database and posts a notification whose body is the translation
 * in the user's chosen language, falling back to French.
 */
package ws.TalsaLix.learningEnglishWithSound.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import ws.TalsaLix.learningEnglishWithSound.NotificationsAdapter.DateGenerator;
import ws.TalsaLix.learningEnglishWithSound.data.DatabaseHelper;
import ws.TalsaLix.learningEnglishWithSound.fragment.FragmentSettings;

public class AlarmReceiver extends BroadcastReceiver {
    private DatabaseHelper db;
    @Override
    public void onReceive(Context context, Intent intent) {

        //call method to set reminder
        if (intent.getAction() != null && context != null)
        {
            // The boot path returns early, so a restart only schedules the alarm and shows
            // nothing.
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED))
            {
                // Set the alarm here.
                DateGenerator date = new DateGenerator(context);
                NotificationScheduler.setReminder(context, AlarmReceiver.class, date.get_hour(), date.get_min());
                return;
            }
        }

        // Reached for any action other than boot completion, including a null action.
        db= new DatabaseHelper(context);
        db.openDataBase();
        Cursor cursor = db.getItemNotify();
        // Column 0 is the item id, column 3 the title and columns 4 to 10 hold the seven language
        // versions.
        if (cursor.moveToFirst()) {
            String id = cursor.getString(0);
            String title = cursor.getString(3);
            String French = cursor.getString(4);
            String Spanish = cursor.getString(5);
            String German = cursor.getString(6);
            String Italian = cursor.getString(7);
            String Turkish = cursor.getString(8);
            String Russian = cursor.getString(9);
            String Arabic = cursor.getString(10);

            // An unrecognised saved choice falls to the default case and shows the French column.
            String choice = FragmentSettings.GetSaveChoice(context);

                switch (choice) {
                    case "French":
                        NotificationScheduler.showNotification(context, title, French, id);
                        break;
                    case "Spanish":
                        NotificationScheduler.showNotification(context, title, Spanish, id);
                        break;
                    case "German":
                        NotificationScheduler.showNotification(context, title, German, id);
                        break;
                    case "Italian":
                        NotificationScheduler.showNotification(context, title, Italian, id);
                        break;
                    case "Turkish":
                        NotificationScheduler.showNotification(context, title, Turkish, id);
                        break;
                    case "Russian":
                        NotificationScheduler.showNotification(context, title, Russian, id);
                        break;
                    case "Arabic":
                        NotificationScheduler.showNotification(context, title, Arabic, id);
                        break;
                    default:
                        NotificationScheduler.showNotification(context, title, French, id);
                        break;
                }

        }

        else{
            // With no item available, a placeholder notification is posted; its arguments fill
            // title, body and item id in that order.
            NotificationScheduler.showNotification(context, "ID", "Text", "Body");
        }
        // Both the cursor and the database are closed on each path that gets this far.
        cursor.close();
        db.close();

    }
}
