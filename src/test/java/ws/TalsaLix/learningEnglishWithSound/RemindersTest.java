/*
 * Checks the two reminder receivers and the screen a reminder opens. On boot, the hourly receiver
 * schedules a one-hour repeating alarm and posts nothing. On its own explicit intent it posts a
 * word whose content intent carries the word's ID, English text and Arabic body. The daily
 * receiver posts the word in the language saved in SaveLang and, on boot, schedules a daily alarm
 * at the saved hour and minute. The notify screen shows its extras, plays the word's clip, copies
 * and shares, and goes home on back, and its clip stops once the screen is destroyed.
 */
package ws.TalsaLix.learningEnglishWithSound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;

import ws.TalsaLix.learningEnglishWithSound.NotificationsAdapter.AlarmReceiverManager;
import ws.TalsaLix.learningEnglishWithSound.NotificationsAdapter.DateGenerator;
import ws.TalsaLix.learningEnglishWithSound.activity.ActivityNotify;
import ws.TalsaLix.learningEnglishWithSound.data.DatabaseHelper;
import ws.TalsaLix.learningEnglishWithSound.model.Item;
import ws.TalsaLix.learningEnglishWithSound.notification.AlarmReceiver;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * The boot broadcast only reschedules, unlike the explicit intent naming the receiver class,
     * which posts.
     */
    private static final Intent BOOT = new Intent(Intent.ACTION_BOOT_COMPLETED);
    private Context context;
    private ShadowNotificationManager notifications;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        // Registers the raw clips so the notify screen's player can start its word clip.
        RawClips.shipRawClips();
        context = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Finds a word by ID among the 100 items getRandomItems returns. Returns null when the ID is
     * not among them.
     */
    private Item item(String id) {
        DatabaseHelper db = new DatabaseHelper(context);
        db.openDataBase();
        for (Item item : db.getRandomItems(100)) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    private Intent opened(Notification notification) {
        // The intent saved in the notification's PendingIntent is what a tap would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void hourlyReminderPostsAWordAndBootReschedules() {
        new AlarmReceiverManager().onReceive(context, BOOT);
        assertEquals(0, notifications.size());
        // 3600000 ms is 60 × 60 × 1000, one hour.
        assertEquals(3600000L, alarms.getNextScheduledAlarm().getIntervalMs());

        new AlarmReceiverManager().onReceive(context, new Intent(context, AlarmReceiverManager.class));
        assertEquals(1, notifications.size());
        Intent open = opened(notifications.getAllNotifications().get(0));
        assertEquals(ActivityNotify.class.getName(), open.getComponent().getClassName());
        Item word = item(open.getStringExtra("ID"));
        assertEquals(word.getEn(), open.getStringExtra("Text"));
        assertEquals(word.getAr(), open.getStringExtra("Body"));

        // Later alarms: the notification, shown under the same id, opens its own word.
        String first = word.getEn();
        Notification next;
        // Fires alarms until the notification's title differs from the first word, which shows
        // that later alarms replace it.
        do {
            new AlarmReceiverManager().onReceive(context, new Intent(context, AlarmReceiverManager.class));
            // getNotification(0) reads the notification under id 0, where each alarm posts its
            // word.
            next = notifications.getNotification(0);
        } while (first.equals(shadowOf(next).getContentTitle().toString()));
        open = opened(next);
        // The replaced notification's intent carries the new word, not the first one's.
        assertEquals(shadowOf(next).getContentTitle().toString(), open.getStringExtra("Text"));
        assertEquals(item(open.getStringExtra("ID")).getEn(), open.getStringExtra("Text"));
    }

    @Test
    public void dailyReminderPostsTheChosenLanguageAndBootSchedulesIt() {
        // commit() writes synchronously, so the receiver reads German at once.
        context.getSharedPreferences("SaveLang", Context.MODE_PRIVATE).edit().putString("ChoiceLang", "German").commit();
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));
        Notification posted = notifications.getAllNotifications().get(0);
        Intent open = opened(posted);
        Item word = item(open.getStringExtra("ID"));
        assertEquals(word.getEn(), open.getStringExtra("Text"));
        assertEquals(word.getDe(), open.getStringExtra("Body"));
        // The German word is both the Body extra and the notification's visible text.
        assertEquals(word.getDe(), shadowOf(posted).getContentText().toString());

        // The 7:30 stored through this separate DateGenerator is what the boot path schedules, so
        // the setting outlives the object.
        DateGenerator date = new DateGenerator(context);
        date.set_hour(7);
        date.set_min(30);
        new AlarmReceiver().onReceive(context, BOOT);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        // Calendar.getInstance reads the trigger time in the default time zone.
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // Boot adds no notification, so the count stays at the one posted above.
        assertEquals(1, notifications.size());
    }

    @Test
    public void notifyScreenShowsPlaysCopiesSharesAndGoesHome() {
        // With ID 7, the clip that plays is raw e7, as checked below.
        Intent intent = new Intent(context, ActivityNotify.class)
                .putExtra("ID", "7").putExtra("Text", "Dog").putExtra("Body", "Perro");
        ActivityController<ActivityNotify> controller = Robolectric.buildActivity(ActivityNotify.class, intent).setup();
        ActivityNotify notify = controller.get();
        assertEquals("Dog", ((TextView) notify.findViewById(R.id.Text)).getText().toString());
        assertEquals("Perro", ((TextView) notify.findViewById(R.id.Body)).getText().toString());
        assertEquals("e7", RawClips.playing());

        notify.findViewById(R.id.Copy).performClick();
        // Copy and share both join Text and Body with no separator, so Dog and Perro give
        // DogPerro.
        assertEquals("DogPerro", WordScreensTest.clipboard(notify));
        notify.findViewById(R.id.Share).performClick();
        Intent chooser = shadowOf(notify).getNextStartedActivity();
        // Share starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("DogPerro", send.getStringExtra(Intent.EXTRA_TEXT));

        // Back starts the main screen and finishes this one.
        notify.onBackPressed();
        assertEquals(ActivityMain.class.getName(), shadowOf(notify).getNextStartedActivity().getComponent().getClassName());
        assertTrue(notify.isFinishing());
        // After destroy, no recorded player is STARTED, so RawClips.playing returns null.
        controller.pause().stop().destroy();
        assertNull(RawClips.playing());
    }
}
