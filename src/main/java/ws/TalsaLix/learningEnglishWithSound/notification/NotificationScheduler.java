/*
 * Schedules, cancels and posts the daily reminder notification. setReminder and cancelReminder
 * build the same broadcast PendingIntent from the receiver class and one shared request code, so
 * cancelling matches the alarm that was set. They also switch the receiver component on or off.
 * showNotification builds a high-importance notification whose tap opens ActivityNotify with the
 * item id, title and body as extras.
 */
package ws.TalsaLix.learningEnglishWithSound.notification;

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

import java.util.Calendar;

import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.activity.ActivityNotify;

public class NotificationScheduler {
    /**
     * Shared by setReminder and cancelReminder; the PendingIntents only match, and so only cancel
     * each other, because this value is the same.
     */
    public static final int DAILY_REMINDER_REQUEST_CODE = 100;

    /**
     * The first trigger is today at hour:min:00, or tomorrow if that time has already passed; at
     * 21:30 with hour 20 and min 0 it becomes tomorrow at 20:00.
     */
    public static void setReminder(Context context, Class<?> cls,int hour,int min) {
        Calendar calendar = Calendar.getInstance();

        Calendar setcalendar = Calendar.getInstance();
        setcalendar.set(Calendar.HOUR_OF_DAY, hour);
        setcalendar.set(Calendar.MINUTE, min);
        setcalendar.set(Calendar.SECOND, 0);

        // cancel already scheduled reminders
        cancelReminder(context,cls);

        // Comparing after the old alarm is cleared keeps a past time from firing at once.
        if(setcalendar.before(calendar))
            setcalendar.add(Calendar.DATE,1);

        // Enable a receiver

        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        // This must come after cancelReminder, which disables the same component; in reverse order
        // the receiver would stay off.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(context, cls);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,                 DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Inexact repeating lets the system shift each daily delivery somewhat from the exact
        // requested time.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, setcalendar.getTimeInMillis(),  AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static void cancelReminder(Context context,Class<?> cls) {
        // Disable a receiver

        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(context, cls);
        // Matches the intent built in setReminder: same class, same request code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(
                Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
        // The PendingIntent itself is also cancelled, so a later lookup will not return the old
        // one.
        pendingIntent.cancel();
    }

    public static void showNotification(Context context, String title, String body,String idItem) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        final String NOTIFICATION_CHANNEL_ID = "default";
        // Notification channels exist only from Android O onward; older versions ignore the
        // channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    context.getResources().getString(R.string.active_noti), NotificationManager.IMPORTANCE_HIGH);


            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(NotificationScheduler.getNotificationIcon())
                .setContentTitle(title)
                .setContentText(body)
                .setSound(null)
                .setAutoCancel(true);


        Intent intent = new Intent(context,ActivityNotify.class);
        intent.putExtra("ID", idItem);
        intent.putExtra("Text", title);
        intent.putExtra("Body", body);
        // With request code 0 and FLAG_UPDATE_CURRENT, a newer notification's extras replace those
        // of the previous one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);


        // A fixed id of 0 means each new notification replaces the one already shown.
        notificationManager.notify(0, builder.build());
    }

    private static int getNotificationIcon() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

        }
        // The same drawable is returned on every SDK level.
        return R.drawable.ic_notify;

    }

}
