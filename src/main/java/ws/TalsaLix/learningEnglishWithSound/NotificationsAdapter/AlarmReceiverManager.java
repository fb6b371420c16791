/*
 * Broadcast receiver with two paths. After the device boots, it schedules the reminder again. On
 * any other broadcast, it reads one item from the database and posts it as a notification.
 */
package ws.TalsaLix.learningEnglishWithSound.NotificationsAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import ws.TalsaLix.learningEnglishWithSound.data.DatabaseHelper;

public class AlarmReceiverManager extends BroadcastReceiver {

    private DatabaseHelper db;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new helper is opened on each broadcast and closed on both return paths, so no
        // connection outlives one call.
        db = new DatabaseHelper(context);
        db.openDataBase();

        if (intent.getAction() != null && context != null) {
            // The system drops alarms on reboot, so the boot broadcast only registers the reminder
            // again and posts nothing.
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
                // Set the alarm here.
                NotificationScheduler.setReminder(context, AlarmReceiverManager.class);
                db.close();
                return;
            }
        }

        // Columns 0, 3 and 10 of the first row become the id, title and body. An empty cursor
        // posts nothing but is still closed.
        Cursor cursor = db.getItemNotify();
        if (cursor.moveToFirst()){
            NotificationScheduler.showNotification(context, cursor.getString(0), cursor.getString(3), cursor.getString(10));
        }
        cursor.close();
        db.close();
    }
}
