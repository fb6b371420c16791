package ws.TalsaLix.learningEnglishWithSound.NotificationsAdapter;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.activity.ActivityNotify;

/**
 * Schedules, shows and cancels the reminder notification; all alarms share
 * DAILY_REMINDER_REQUEST_CODE so a later PendingIntent matches an earlier one.
 */
public class NotificationScheduler {
    /**
     * Must stay the same in setReminder and cancelReminder, or the cancel would not match the
     * scheduled alarm.
     */
    public static final int DAILY_REMINDER_REQUEST_CODE = 100;
    private Context context;

    /**
     * Schedules the repeating reminder alarm for the given receiver
     * */
    public static void setReminder(Context context, Class<?> cls) {
        // Cancel existing alarm notifications
        cancelReminder(context, cls);

        // The receiver is enabled here and disabled in cancelReminder, so boot broadcasts reach it
        // only while a reminder is set.
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        // Enable the receiver component
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        // From Android S a PendingIntent must state its mutability, so this branch passes
        // FLAG_MUTABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent intent = new Intent(context, cls);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_MUTABLE);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // Calculate the time for the notification trigger in milliseconds
            long triggerTimeMillis = System.currentTimeMillis(); // Current time in milliseconds

            // Set the alarm to trigger at 1 hour intervals
            long intervalMillis = AlarmManager.INTERVAL_HOUR;
            // RTC fires at wall-clock time without waking the device; the first alarm is due
            // immediately, then one every hour.
            am.setRepeating(AlarmManager.RTC, triggerTimeMillis, intervalMillis, pendingIntent);
        } else {
            Intent intent = new Intent(context, cls);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // Calculate the time for the notification trigger in milliseconds
            long triggerTimeMillis = System.currentTimeMillis(); // Current time in milliseconds

            // Set the alarm to trigger at 1 hour intervals
            long intervalMillis = AlarmManager.INTERVAL_HOUR;
            am.setRepeating(AlarmManager.RTC, triggerTimeMillis, intervalMillis, pendingIntent);
        }
    }

    /**
     * The title is the text argument and the body argument is the content text.
     */
    public static void showNotification(Context context, String _id, String text, String body) {
        // Set the title, text, and icon
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            String name = context.getResources().getString(R.string.active_notification);

            // Channel id "default" must match the id given to the builder below.
            NotificationChannel notificationChannel = new NotificationChannel("default",
                    name, importance);
            // The lights are set before the channel is registered; creating an existing channel
            // again does not change it.
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default")
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(text) // Get title as input
                .setContentText(body) // Get body as input
                .setSound(null) // No sound
                .setAutoCancel(true); // Auto cancel the notification when user clicks on it

        // Redirect to the Activity
        Intent pushIntent = new Intent(context, ActivityNotify.class);
        pushIntent.putExtra("ID", _id);
        pushIntent.putExtra("Text", text);
        pushIntent.putExtra("Body", body);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 0 and notification id 0 are fixed, so each new notification replaces
            // the previous one and its intent.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, pushIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
            notificationManager.notify(0 /* ID of notification */, builder.build());
        } else {
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
            notificationManager.notify(0 /* ID of notification */, builder.build());
        }
    }

    /**
     * Disables the receiver as well as cancelling the alarm, so boot broadcasts stop re-scheduling
     * it.
     */
    public static void cancelReminder(Context context, Class<?> cls) {
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        // Disable the receiver component
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent intent = new Intent(context, cls);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_MUTABLE);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Cancels both the alarm and the PendingIntent itself so no stale token remains.
            am.cancel(pendingIntent);
            pendingIntent.cancel();
        } else {
            Intent intent = new Intent(context, cls);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    // Obtain icon for the notification
    private static int getNotificationIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        // The same icon is returned on every API level.
        return R.drawable.ic_notifications_active_black_24dp;
    }
}
