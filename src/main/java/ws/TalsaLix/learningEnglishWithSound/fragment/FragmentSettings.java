/*
 * Builds the settings screen: it inflates the layout, wires a reminder switch, a dark-theme switch
 * and a language picker, and adds links to the privacy page, the store listing and the rating
 * page. An ad banner is shown only while a network is active. The chosen language is written by
 * SaveChoice and read by the static GetSaveChoice. Both use the private preferences file
 * "SaveLang" under the key "ChoiceLang". onCreateView must run before showSingleChoiceDialog,
 * because it fills LangDialog and select_lang, which the dialog reads and updates.
 */
package ws.TalsaLix.learningEnglishWithSound.fragment;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

import ws.TalsaLix.learningEnglishWithSound.ActivityMain;
import ws.TalsaLix.learningEnglishWithSound.NotificationsAdapter.AlarmReceiverManager;
import ws.TalsaLix.learningEnglishWithSound.NotificationsAdapter.DateGenerator;
import ws.TalsaLix.learningEnglishWithSound.NotificationsAdapter.NotificationScheduler;
import ws.TalsaLix.learningEnglishWithSound.R;
import ws.TalsaLix.learningEnglishWithSound.activity.ActivityPrivacy;
import ws.TalsaLix.learningEnglishWithSound.fcm.MyApplication;

public class FragmentSettings extends Fragment {
    private View view;
    private ClipboardManager myClipboard;
    private LinearLayout Languages, Ly_policy,Ly_Rate, Ly_More ;
    private TextView select_lang, txt_version;
    /**
     * Row text picked in the language dialog. It is reset to null each time the dialog opens and
     * is read only by the OK button.
     */
    private String single_choice_selected;
    /**
     * Language names from R.array.Languages. showSingleChoiceDialog preselects rows by a fixed
     * order (French 0, Spanish 1, German 2, Italian 3, Turkish 4, Russian 5, Arabic 6), so the
     * array must keep that order.
     */
    private String[] LangDialog;
    private AdView adView;

    private SwitchCompat reminderSwitch;
    private SwitchCompat push_switch;
    private SharedPreferences preferences;
    private LinearLayout Set_Time;
    private TextView reminder_time_label, reminder_time;
    private int hour;
    private int min;
    private TextView messageTxt;
    private ImageView ic_timer;
    private DateGenerator dateGenerator;

    /**
     * Applies the stored night-mode flag as the default mode first, so the dark-theme switch
     * further down reads a mode that matches the stored flag.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //check night mode
        if (MyApplication.getInstance().isNightModeEnabled()){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        view = inflater.inflate(R.layout.fragment_settings, container, false);
        reminderSwitch = view.findViewById(R.id.timerSwitch);
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        LangDialog = getResources().getStringArray(R.array.Languages);
        myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        Ly_policy = view.findViewById(R.id.Ly_policy);
        Languages = view.findViewById(R.id.Languages);
        Ly_Rate = view.findViewById(R.id.Ly_Rate);
        Ly_More = view.findViewById(R.id.Ly_More);
        select_lang = view.findViewById(R.id.select_lang);
        txt_version = view.findViewById(R.id.txt_version);
        // dateGenerator holds the reminder on/off state that the switch reads and writes.
        dateGenerator = new DateGenerator(getContext());
        // The switch is set from the stored status while no listener is attached, so this call
        // does not save the status again or reschedule the reminder.
        reminderSwitch.setChecked(dateGenerator.getReminderStatus());
        if(!dateGenerator.getReminderStatus()){
        reminderSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        dateGenerator.setReminderStatus(isChecked);
                        //If the switch has been turned on
                        if (isChecked){
                            NotificationScheduler.setReminder(getContext(), AlarmReceiverManager.class);
                        } else {
                            NotificationScheduler.cancelReminder(getContext(), AlarmReceiverManager.class);
                        }
                    }
                });
        }
        // Each toggle saves the new status first, then schedules or cancels the reminder through
        // NotificationScheduler, with AlarmReceiverManager as the target class.
        reminderSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        dateGenerator.setReminderStatus(isChecked);
                        //If the switch has been turned on
                        if (isChecked){
                            NotificationScheduler.setReminder(getContext(), AlarmReceiverManager.class);
                        } else {
                            NotificationScheduler.cancelReminder(getContext(), AlarmReceiverManager.class);
                        }
                    }
                });

        SwitchCompat darkThemeSwitch = view.findViewById(R.id.darkThemeSwitch);


        //check night mode
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES){
            darkThemeSwitch.setChecked(true);
        }
        //switch on/off
        darkThemeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    MyApplication.getInstance().setIsNightModeEnabled(true);
                    Intent intent = new Intent(getActivity(),ActivityMain.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    getActivity().finish();
                    startActivity(intent);
                } else{
                    MyApplication.getInstance().setIsNightModeEnabled(false);
                    Intent intent = new Intent(getActivity(),ActivityMain.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    getActivity().finish();
                    startActivity(intent);
                }
            }
        });


        // GetSaveChoice returns "0" when no language has been stored; that case shows a
        // placeholder, otherwise the stored name is shown as the label.
        String Getlang;
        Getlang = GetSaveChoice(getContext());
        if (Getlang == "0") {
            select_lang.setText("No language selected");
        } else
            select_lang.setText(Getlang);
        Languages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSingleChoiceDialog();
            }
        });

        Ly_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityPrivacy.class);
                startActivity(intent);
            }
        });

        Ly_More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store address comes from the string resource R.string.store and opens in
                // whatever app handles a view intent for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.store)));
                startActivity(intent);
            }
        });
        // Label text is the localized version word, a space, then the fixed number written here.
        txt_version.setText(getResources().getString(R.string.version)+" " + "3.2");
        Ly_Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the market: scheme first so a store app can open the listing for this
                // package id. If no activity handles it, ActivityNotFoundException makes it fall
                // back to the http page for the same id.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                }
            }
        });


        // The ad is always requested; CheckAds then hides the banner when offline. GONE also frees
        // the layout space the banner would take.
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        CheckAds();

        return view;
    }


    /**
     * Maps the saved name to a preselected row through the chain below. For example, a saved
     * "German" checks row 2, while "0" or any unknown name gives -1, so no row is checked. Every
     * branch uses the same listener, which stores LangDialog[which].
     */
    private void showSingleChoiceDialog(){

        AlertDialog.Builder ChoiceLang = new AlertDialog.Builder(getContext());
        // Reset so a row tapped in an earlier opening of the dialog is not applied again when OK
        // is pressed.
        single_choice_selected = null;

        if (GetSaveChoice(getContext()).equals("French")) {
            ChoiceLang.setSingleChoiceItems(LangDialog, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    single_choice_selected=LangDialog[which];
                }
            });
        }
        else if (GetSaveChoice(getContext()).equals("Spanish")) {
            ChoiceLang.setSingleChoiceItems(LangDialog, 1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    single_choice_selected=LangDialog[which];
                }
            });
        }
        else if (GetSaveChoice(getContext()).equals("German")) {
            ChoiceLang.setSingleChoiceItems(LangDialog, 2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    single_choice_selected=LangDialog[which];
                }
            });
        }
        else if (GetSaveChoice(getContext()).equals("Italian")) {
            ChoiceLang.setSingleChoiceItems(LangDialog, 3, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    single_choice_selected=LangDialog[which];
                }
            });
        }
        else if (GetSaveChoice(getContext()).equals("Turkish")) {
            ChoiceLang.setSingleChoiceItems(LangDialog, 4, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    single_choice_selected=LangDialog[which];
                }
            });
        }
        else if (GetSaveChoice(getContext()).equals("Russian")) {
            ChoiceLang.setSingleChoiceItems(LangDialog, 5, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    single_choice_selected=LangDialog[which];
                }
            });
        }
        else if (GetSaveChoice(getContext()).equals("Arabic")) {
            ChoiceLang.setSingleChoiceItems(LangDialog, 6, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    single_choice_selected=LangDialog[which];
                }
            });
        }
        else {
            ChoiceLang.setSingleChoiceItems(LangDialog, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    single_choice_selected=LangDialog[which];
                }
            });
        }
        // If OK is pressed without tapping a row, single_choice_selected is still null and the
        // saved language and its label stay.
        ChoiceLang.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (single_choice_selected != null) {
                    SaveChoice(single_choice_selected);
                    select_lang.setText(single_choice_selected);
                }
                // Runs even when no row was tapped, so OK always opens a new ActivityMain.
                restartApp();
            }
        });
        // A null listener means CANCEL only dismisses the dialog; nothing is saved and no restart
        // happens.
        ChoiceLang.setNegativeButton("CANCEL",null);
        ChoiceLang.show();
    }

    /**
     * Starts ActivityMain on top of the current task without finishing the current activity.
     */
    private void restartApp(){
        startActivity(new Intent(getContext(), ActivityMain.class));
    }

    /**
     * apply() writes to disk in the background, but the in-memory preferences update at once, so a
     * later GetSaveChoice in this process sees the new value.
     */
    private void SaveChoice(String ChoiceLang) {
        SharedPreferences AppPrefs = getContext().getSharedPreferences("SaveLang", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = AppPrefs.edit();
        prefsEditor.putString("ChoiceLang", ChoiceLang);
        prefsEditor.apply();
    }

    /**
     * Static so other classes can read the saved language with any Context. It returns "0" when
     * the key was never written.
     */
    public static String GetSaveChoice (Context context) {
        SharedPreferences AppPrefs = context.getSharedPreferences("SaveLang", Context.MODE_PRIVATE);
        return AppPrefs.getString("ChoiceLang", "0");

    }


    /**
     * getActiveNetworkInfo gives null when there is no default network, which counts as offline. A
     * network that is still connecting counts as available.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Called once from onCreateView after the ad request, so the banner's visibility reflects
     * connectivity only at the time the view was created.
     */
    private void CheckAds() {
        if (isInternetAvailable()) {
            adView.setVisibility(View.VISIBLE);

        } else {
            adView.setVisibility(View.GONE);

        }
    }

    /**
     * On API 24 and higher, this returns the first entry of the configuration's locale list. Older
     * versions read the single deprecated locale field.
     */
    public Locale getCurrentLocale() {
        if (Build.VERSION.SDK_INT >= 24) {
            return getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            return getResources().getConfiguration().locale;
        }
    }






}
