/*
 * Opens the main screen on its settings tab before each test. Choosing a language saves it,
 * relabels the row and starts the main screen again with translated categories. The reminder
 * switch schedules or cancels an hourly alarm and enables or disables its receiver. The policy,
 * more-apps and rate rows start a screen or a link. The version label is checked, and the dark
 * theme switch finishes and restarts the main screen in or out of night mode. controller is kept
 * so the theme test can destroy the screen the way the host does.
 */
package ws.TalsaLix.learningEnglishWithSound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collection;

import ws.TalsaLix.learningEnglishWithSound.NotificationsAdapter.AlarmReceiverManager;
import ws.TalsaLix.learningEnglishWithSound.activity.ActivityPrivacy;
import ws.TalsaLix.learningEnglishWithSound.fcm.MyApplication;
import ws.TalsaLix.learningEnglishWithSound.fragment.FragmentSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private ActivityController<ActivityMain> controller;
    private ActivityMain main;

    @Before
    public void openSettings() {
        // Raw clips are registered before setup so the main screen's players can load their
        // sources.
        RawClips.shipRawClips();
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_settings);
    }

    /**
     * Names the next started intent by its class, or by action and data for an implicit link. Each
     * call expects some intent to have been started.
     */
    private String nextStarted() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void languageIsSavedAndChangesTheLists() {
        main.findViewById(R.id.Languages).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Index 2 is the third choice, which is expected to save German.
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the OK click posted to the main thread before its effects are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("German", FragmentSettings.GetSaveChoice(main));
        assertEquals("German", ((TextView) main.findViewById(R.id.select_lang)).getText().toString());
        assertEquals(ActivityMain.class.getName(), nextStarted());
        // A fresh main screen reads the saved language, so its second category label becomes
        // Tiere.
        ActivityMain restarted = Robolectric.buildActivity(ActivityMain.class).setup().get();
        RecyclerView categories = WordScreensTest.laidOut(restarted, R.id.categories);
        assertEquals("Tiere", WordScreensTest.text(categories.getChildAt(1), R.id.Body));

        // OK without tapping a row keeps the saved language.
        ((BottomNavigationView) restarted.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_settings);
        restarted.findViewById(R.id.Languages).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("German", FragmentSettings.GetSaveChoice(restarted));
        assertEquals("German", ((TextView) restarted.findViewById(R.id.select_lang)).getText().toString());
    }

    @Test
    public void reminderSwitchSchedulesAndCancelsTheHourlyAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ComponentName receiver = new ComponentName(main, AlarmReceiverManager.class);
        SwitchCompat reminder = main.findViewById(R.id.timerSwitch);

        // Checking the switch schedules a repeating 3600000 ms alarm aimed at AlarmReceiverManager
        // and enables that receiver.
        reminder.setChecked(true);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(3600000L, alarm.getIntervalMs());
        assertEquals(AlarmReceiverManager.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                main.getPackageManager().getComponentEnabledSetting(receiver));

        reminder.setChecked(false);
        // Unchecking it leaves no alarm scheduled and disables the receiver.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                main.getPackageManager().getComponentEnabledSetting(receiver));
    }

    @Test
    public void linksVersionAndDarkTheme() throws Exception {
        main.findViewById(R.id.Ly_policy).performClick();
        assertEquals(ActivityPrivacy.class.getName(), nextStarted());
        main.findViewById(R.id.Ly_More).performClick();
        assertEquals(Intent.ACTION_VIEW + " " + main.getString(R.string.store), nextStarted());
        main.findViewById(R.id.Ly_Rate).performClick();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=" + main.getPackageName(), nextStarted());
        assertEquals("Version 3.2", ((TextView) main.findViewById(R.id.txt_version)).getText().toString());

        // On a device each test is a new process; here AppCompat's static list of live screens
        // still holds earlier tests' screens, which a theme change would recreate.
        Field live = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is not public, so reflection must open it before it can be read and cleared.
        live.setAccessible(true);
        ((Collection<?>) live.get(null)).clear();
        ((SwitchCompat) main.findViewById(R.id.darkThemeSwitch)).setChecked(true);
        assertTrue(MyApplication.getInstance().isNightModeEnabled());
        assertTrue(main.isFinishing());
        assertEquals(ActivityMain.class.getName(), nextStarted());
        // The host destroys the finished screen, then starts the new one.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        // The rebuilt screen's configuration carries UI_MODE_NIGHT_YES.
        assertTrue(night(controller.get()));

        ((BottomNavigationView) controller.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_settings);
        ((SwitchCompat) controller.get().findViewById(R.id.darkThemeSwitch)).setChecked(false);
        // The finished screen is destroyed before the next build, as the host would, and that
        // build must come up in day mode.
        controller.pause().stop().destroy();
        assertFalse(night(Robolectric.buildActivity(ActivityMain.class).setup().get()));
    }

    private static boolean night(ActivityMain activity) {
        // uiMode packs several fields, and the mask keeps only the night bits: YES, NO or
        // UNDEFINED.
        int mode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    @Test
    public void privacyPolicyShowsAndBackCloses() {
        // The privacy screen is built on its own, and its toolbar title must be the privacy_policy
        // string.
        ActivityPrivacy privacy = Robolectric.buildActivity(ActivityPrivacy.class).setup().get();
        assertEquals(main.getString(R.string.privacy_policy),
                ((TextView) privacy.findViewById(R.id.toolbar_title)).getText().toString());
        shadowOf(privacy).clickMenuItem(android.R.id.home);
        assertTrue(privacy.isFinishing());
    }
}
