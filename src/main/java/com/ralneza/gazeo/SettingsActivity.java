/*
 * Settings screen that applies and changes the theme, toggles a notification topic, shows and
 * clears the cache size, and opens share, store, mail and privacy screens. onCreate reads the
 * theme choice under key "0" of "sharedPrefs", applies the night mode and label, and sets
 * themeIndex. The theme dialog stores a new choice through saveThemePref and recreates the
 * activity so the mode takes effect. The notification switch, the "NOTIF" preferences and the
 * Firebase topic subscription are kept in step. Cache size is summed recursively by
 * getDirectorySize and formatted by readableFileSize, and clearing deletes both cache directories
 * and restarts the app.
 */
package com.ralneza.gazeo;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rm.rmswitch.RMSwitch;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Calendar;

public class SettingsActivity extends AppCompatActivity {

    public LinearLayout themeLayout, cacheLayout, shareLayout, rateLayout, feedbackLayout, privacyLayout;
    public TextView themeText, cacheText,versionText;
    public MaterialCardView backCard;
    public String themePref;
    public RMSwitch notifSwitch;

    /**
     * Index of the current theme in the dialog (0 automatic, 1 light, 2 dark); it preselects the
     * dialog's checked item.
     */
    public int themeIndex;
    /**
     * Rebuilt each time the dialog opens, because the automatic label depends on the API level.
     */
    public String[] themeOptions;
    /**
     * Sums file lengths under directory recursively and returns 0 for a null directory or one
     * whose listing fails. Entries that are neither files nor directories add nothing. For
     * example, a 100-byte file plus a subfolder holding a 50-byte file gives 150.
     */
    public static long getDirectorySize(File directory) {
        if (directory == null) {
            return 0;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return 0;
        }
        long length = 0;
        for (File file : files) {
            if (file != null && file.isDirectory()) {
                length += getDirectorySize(file);
            } else if (file != null && file.isFile()) {
                length += file.length();
            }
        }
        return length;
    }
    /**
     * Deletes the directory's contents and then the directory itself, ignoring failures.
     */
    public static void deleteDir(File directory) {
        // listFiles returns null for a non-directory or on an I/O error; in that case only the
        // final delete is tried.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
        // A directory can only be deleted once it is empty, hence the children are removed first.
        directory.delete();
    }
    /**
     * Maps themePref to a dialog index: 0, 1, or 2 for any other value. In the theme listener,
     * each call is followed by a direct assignment of themeIndex to the chosen option.
     */
    public final void updateThemeIndex(){
        if(themePref=="0"){
            themeIndex=0;
        }else if(themePref=="1") {
            themeIndex = 1;
        }
        else{
            themeIndex=2;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        themeLayout = findViewById(R.id.settingsThemeLL);
        themeText = findViewById(R.id.currentThemeTV);

        cacheLayout = findViewById(R.id.settingsCacheLL);
        cacheText = findViewById(R.id.currentCacheTV);

        shareLayout = findViewById(R.id.settingsShareAppLL);
        rateLayout = findViewById(R.id.settingsRateAppLL);
        feedbackLayout = findViewById(R.id.settingsSendFeedbackLL);
        versionText = findViewById(R.id.settingsCurrentAppVersionTV);

        RelativeLayout layout=findViewById(R.id.settingsRelativeLayout);

        privacyLayout = findViewById(R.id.settingsPrivacyPolicyLL);
        backCard = findViewById(R.id.settingsBackCV);

        notifSwitch = findViewById(R.id.notifSwitch);

        SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // A missing key reads as "0", the automatic choice.
        themePref = sharedPreferences.getString("0","0");
        if(themePref.equals("0")){
            // Automatic on API 29 and up follows the system night setting and is labelled "Follow
            // System". Below that, it picks by hour, light for 6 to 17 and dark otherwise (05:00
            // dark, 06:00 light, 18:00 dark), and is labelled "Auto".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                themeIndex=0;
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    themeText.setText("Follow System");
                }
                else{ themeText.setText("Auto");}
            } else {
                themeIndex=0;
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                if (hour < 18 && hour > 5) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    themeText.setText("Follow System");
                }
                else{ themeText.setText("Auto");}
            }
        }
        else if(themePref.equals("1")){
            themeIndex=1;
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            themeText.setText("Light");
        }
        else{
            themeIndex=2;
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            themeText.setText("Dark");
        }

        backCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });

        themeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String autoTheme;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    autoTheme="Follow System";
                }
                else{ autoTheme="Auto";}

                // The order must match the indexes handled below and the values saved: 0
                // automatic, 1 light, 2 dark.
                themeOptions = new String[]{autoTheme, "Light", "Dark",};
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(SettingsActivity.this);
                alertDialogBuilder.setTitle("Theme");
                alertDialogBuilder.setBackground(getResources().getDrawable(R.drawable.settings_theme_alertdialog));
                String[] options = themeOptions;
                int checkedIndex = themeIndex;
                DialogInterface.OnClickListener themeListener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(final DialogInterface dialog, int which) {

                                // The label is set before the activity finishes; the recreated
                                // screen sets it again from the saved preference.
                                themeIndex=which;
                                themeText.setText(themeOptions[which]);

                                if(which==0){
                                    // Saving before finish matters because the restarted activity
                                    // reads the preference in onCreate. apply updates the
                                    // in-memory preferences at once even though the disk write
                                    // happens in the background.
                                    saveThemePref("0");
                                    updateThemeIndex();
                                    themeIndex=0;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                                        dialog.dismiss();
                                        // Finishing and restarting with the same intent rebuilds
                                        // the screen under the new night mode; each
                                        // overridePendingTransition(0,0) suppresses the transition
                                        // animation.
                                        finish();
                                        overridePendingTransition(0,0);
                                        startActivity(getIntent());
                                        overridePendingTransition(0,0);
                                    } else {
                                        // Below API 29 the automatic choice is resolved once by
                                        // hour, using the same 6-to-17 light window as onCreate.
                                        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                                        if (hour < 18 && hour > 5) {
                                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                                            dialog.dismiss();
                                            finish();
                                            overridePendingTransition(0,0);
                                            startActivity(getIntent());
                                            overridePendingTransition(0,0);
                                        } else {
                                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                                            dialog.dismiss();
                                            finish();
                                            overridePendingTransition(0,0);
                                            startActivity(getIntent());
                                            overridePendingTransition(0,0);
                                        }
                                    }
                                }
                                else if(which==1){
                                    // Light and dark go through the same steps (save, set mode,
                                    // dismiss, restart) and are stored as "1" and "2".
                                    saveThemePref("1");
                                    updateThemeIndex();
                                    themeIndex=1;
                                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                                    dialog.dismiss();
                                    finish();
                                    overridePendingTransition(0,0);
                                    startActivity(getIntent());
                                    overridePendingTransition(0,0);
                                }
                                else{
                                    saveThemePref("2");
                                    updateThemeIndex();
                                    themeIndex=2;
                                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                                    dialog.dismiss();
                                    finish();
                                    overridePendingTransition(0,0);
                                    startActivity(getIntent());
                                    overridePendingTransition(0,0);
                                }

                            }
                        };
                // single-choice list with a cancel button
                // checkedIndex is captured when the dialog is built, so it reflects themeIndex at
                // that moment.
                alertDialogBuilder.setSingleChoiceItems(options, checkedIndex, themeListener);
                // Cancel only closes the dialog, so the theme stays unchanged.
                DismissListener cancelListener = new DismissListener();
                alertDialogBuilder.setNegativeButton("Cancel  ", cancelListener);
                alertDialogBuilder.create().show();
            }
        });

        // Under "NOTIF", key "0": "0" or missing means enabled and "1" means disabled. The
        // topic is subscribed or unsubscribed again on every onCreate, and the switch is set to
        // match.
        SharedPreferences sh = getSharedPreferences("NOTIF", MODE_PRIVATE);
        String s = sh.getString("0", "0");
        if (s.equals("0")) {
            FirebaseMessaging.getInstance().subscribeToTopic("new");
            // The switch is set here before its observer is registered below, so this initial
            // state does not reach the observer.
            notifSwitch.setChecked(true);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("new");
            notifSwitch.setChecked(false);
        }

        // Each toggle writes the new state to "NOTIF" before changing the subscription to topic
        // "new", keeping the stored value and the subscription matched to the switch.
        RMSwitch.RMSwitchObserver switchObserver = new RMSwitch.RMSwitchObserver() {
            @Override
            public final void onCheckStateChange(RMSwitch switchView, boolean isChecked) {
                if(isChecked){
                    SharedPreferences sh = getSharedPreferences("NOTIF", MODE_PRIVATE);
                    SharedPreferences.Editor ed = sh.edit();
                    ed.putString("0", "0");
                    ed.apply();
                    FirebaseMessaging.getInstance().subscribeToTopic("new");
                }
                else{
                    SharedPreferences sh = getSharedPreferences("NOTIF", MODE_PRIVATE);
                    SharedPreferences.Editor ed = sh.edit();
                    ed.putString("0", "1");
                    ed.apply();
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("new");
                }
            }
        };
        // The observer is appended rather than replacing others.
        notifSwitch.addSwitchObserver(switchObserver);

        cacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // empty and remove the cache directory, ignoring failures
                File cacheDir = getApplicationContext().getCacheDir();
                // deleteDir runs inside its own try so an exception does not stop the rest; a
                // separate delete is then tried on cacheDir itself, also ignoring failures.
                if (cacheDir != null) {
                    try {
                        if (cacheDir.isDirectory()) {
                            deleteDir(cacheDir);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        cacheDir.delete();
                    } catch (Exception e) {
                    }
                }
                // The external cache counts in the size shown, so it is emptied too.
                File externalCacheDir = getApplicationContext().getExternalCacheDir();
                if (externalCacheDir != null) {
                    deleteDir(externalCacheDir);
                }
                Toast.makeText(SettingsActivity.this, "Cleared Cache!", Toast.LENGTH_SHORT).show();
                // The size is recomputed so the label reflects what remains before the restart.
                updateCacheSize();
                // Relaunches the app's launcher activity as a new task and then ends the process
                // with exit(0). All in-memory state is discarded, so the toast and refreshed label
                // are shown only briefly.
                Context context = getApplicationContext();
                PackageManager packageManager = context.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
                ComponentName componentName = intent.getComponent();
                Intent mainIntent = Intent.makeRestartActivityTask(componentName);
                context.startActivity(mainIntent);
                Runtime.getRuntime().exit(0);
            }
        });

        // Fills the cache label once at startup; it is refreshed again only after clearing.
        updateCacheSize();

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Any exception while building or launching the share chooser is ignored.
                try {
                    Intent intent1 = new Intent(Intent.ACTION_SEND);
                    intent1.setType("text/plain");
                    String shareBodyText = "Gazeo";
                    intent1.putExtra(Intent.EXTRA_SUBJECT, shareBodyText);
                    intent1.putExtra(Intent.EXTRA_TEXT, "\nI recommend you to download Gazeo. You can find stunning abstract wallpapers for your device and also apply dynamic and animated wallpapers. Check it out-\n\nhttps://play.google.com/store/apps/details?id=com.example.gazeo\n\n");
                    startActivity(Intent.createChooser(intent1, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        Context ctx = getApplicationContext();

        final Context context = ((ctx == null) ? this : ctx);

        Handler handler = new Handler(Looper.getMainLooper());

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The market: URI needs an installed store app to handle it; when none can,
                // ActivityNotFoundException is caught and a toast is shown.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Unable to Open!", Toast.LENGTH_LONG).show();
                }
            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    // A mailto: intent with a subject; any exception, such as having no mail app,
                    // shows a toast and prints the stack trace.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:feedback@mail.example"));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Gazeo");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Sorry...You don't have any mail app", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });

        // The version label is a fixed string, not read from the package.
        versionText.setText("1.2.1");

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Opens PrivacyPolicy on top of this activity.
                Intent intent = new Intent(SettingsActivity.this,PrivacyPolicy.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation behaves as back; returning true marks it handled.
        onBackPressed();
        return true;
    }

    public final void updateCacheSize(){
        long count=0;
        count+=getDirectorySize(getApplicationContext().getCacheDir());
        count+=getDirectorySize(getApplicationContext().getExternalCacheDir());
        cacheText.setText("Cache - "+readableFileSize(count)+" ");
    }
    /**
     * Formats bytes with 1024-based units. digitGroups is floor(log base 1024 of size), and the
     * value is divided by 1024^digitGroups and shown with at most one decimal. For example, 1536
     * gives 1.0586, so group 1 and 1.5 kB, while 1023 gives group 0 and 1,023 Bytes. Zero or
     * negative sizes return "0 Bytes" before the logarithm is taken.
     */
    public static String readableFileSize(long size) {
        if(size <= 0) return "0 Bytes";
        final String[] units = new String[] { "Bytes", "kB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    /**
     * Writes the theme choice under key "0" of "sharedPrefs", the key both activities read in
     * onCreate; apply commits to memory at once and to disk in the background.
     */
    public final void saveThemePref(String valueToBeSaved){
        SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed=sharedPreferences.edit();
        ed.putString("0",valueToBeSaved);
        ed.apply();
    }
}
