/*
 * Tests the Settings screen: its theme, notification, cache, version, privacy, share, rate and
 * feedback rows. Theme choices are saved as an index string in "sharedPrefs" and applied through
 * AppCompatDelegate before the screen restarts. The notification switch stores "1" for off in
 * "NOTIF" and follows the FCM topic "new". Clearing the cache empties it, restarts MainActivity
 * and exits the process, which the test blocks with a SecurityManager. setUp and tearDown reset
 * the topic, the open screens and the global night mode, so tests do not affect one another.
 */
package com.ralneza.gazeo;

import static com.ralneza.gazeo.TestData.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Starting unsubscribed shows that opening Settings is what subscribes to "new".
        FirebaseMessaging.getInstance().unsubscribeFromTopic("new");
        TestData.forgetOpenScreens();
    }

    @After
    public void tearDown() {
        TestData.forgetOpenScreens();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    /** Opens Settings the way the options menu does. */
    private SettingsActivity open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
        idle();
        return activity;
    }

    /** Taps the theme row and picks an option of the dialog; returns the restarted screen's intent. */
    private Intent chooseTheme(SettingsActivity activity, int which) {
        activity.themeLayout.performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog opens with the current theme already checked.
        assertEquals(activity.themeIndex, list.getCheckedItemPosition());
        // The item view comes from the list's own adapter, so the click is handled as a real row
        // tap at that index.
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        idle();
        // Choosing a theme finishes the screen and starts a new Settings, whose intent is
        // returned.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void write(File file, int bytes) throws IOException {
        // The parent directories are created so nested paths such as a/b.tmp can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void settingsShowsItsStateAndOpensThePrivacyPolicy() throws Exception {
        // 1000 bytes in a nested internal-cache file plus 536 in the external cache make 1536
        // bytes, which is 1.5 kB, so both cache directories are summed, subdirectories included.
        write(new File(app.getCacheDir(), "a/b.tmp"), 1000);
        write(new File(app.getExternalCacheDir(), "c.tmp"), 536);
        SettingsActivity activity = open();
        assertEquals("Follow System", text(activity.themeText));
        // With no saved choice, notifications start on and opening the screen subscribes to "new".
        assertTrue(activity.notifSwitch.isChecked());
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("new"));
        // The label ends with a trailing space.
        assertEquals("Cache - 1.5 kB ", text(activity.cacheText));
        assertEquals("1.2.1", text(activity.versionText));

        activity.privacyLayout.performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), policy.getComponent().getClassName());
        PrivacyPolicy screen = Robolectric.buildActivity(PrivacyPolicy.class, policy).setup().get();
        // The policy text is the first child of the scroll view that is the first child of the
        // content frame.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(R.string.privacy_policy_text), text((TextView) scroll.getChildAt(0)));

        activity.backCard.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachThemeChoiceIsSavedAppliedAndKeptByTheRestartedScreen() {
        String[] labels = {"Follow System", "Light", "Dark"};
        int[] modes = {AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES};
        // Starting with 2 makes the first choice differ from the default (Follow System, index 0).
        for (int which : new int[]{2, 1, 0}) {
            Intent restart = chooseTheme(open(), which);
            // The saved value is the chosen index as a string.
            assertEquals(String.valueOf(which), app.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getString("0", null));
            assertEquals(modes[which], AppCompatDelegate.getDefaultNightMode());
            assertEquals(SettingsActivity.class.getName(), restart.getComponent().getClassName());

            // Resetting the mode before the restart proves that the new screen applies the theme
            // from the saved preference.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
            SettingsActivity restarted = Robolectric.buildActivity(SettingsActivity.class, restart).setup().get();
            assertEquals(labels[which], text(restarted.themeText));
            assertEquals(which, restarted.themeIndex);
            assertEquals(modes[which], AppCompatDelegate.getDefaultNightMode());
        }
    }

    @Test
    public void notificationSwitchSavesItsStateAndFollowsTopicNew() {
        SettingsActivity activity = open();
        // Switching off stores "1", so in this preference "1" means off and "0" means on, and the
        // switch unsubscribes from "new".
        activity.notifSwitch.performClick();
        assertEquals("1", app.getSharedPreferences("NOTIF", Context.MODE_PRIVATE).getString("0", null));
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("new"));

        // A new screen reads the saved choice and keeps the topic off.
        SettingsActivity again = open();
        assertFalse(again.notifSwitch.isChecked());
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("new"));

        again.notifSwitch.performClick();
        assertEquals("0", app.getSharedPreferences("NOTIF", Context.MODE_PRIVATE).getString("0", null));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("new"));
    }

    @Test
    public void cacheSizeIsReadableAndClearingEmptiesTheCacheThenRestartsTheApp() throws Exception {
        // Sizes below 1024 stay in bytes with grouping commas, and 1024 × 1024 bytes is shown as
        // "1 MB". A missing directory counts as 0 bytes.
        assertEquals("0 Bytes", SettingsActivity.readableFileSize(0));
        assertEquals("1,023 Bytes", SettingsActivity.readableFileSize(1023));
        assertEquals("1 MB", SettingsActivity.readableFileSize(1024 * 1024));
        assertEquals(0, SettingsActivity.getDirectorySize(new File(app.getCacheDir(), "missing")));

        // 2048 bytes in the nested image cache plus 512 bytes make 2560 bytes, which is 2.5 kB.
        write(new File(app.getCacheDir(), "image_manager_disk_cache/x/y.0"), 2048);
        write(new File(app.getCacheDir(), "z.tmp"), 512);
        SettingsActivity activity = open();
        assertEquals("Cache - 2.5 kB ", text(activity.cacheText));

        // The clear ends the process (Runtime.exit): refused here, so the test JVM lives on.
        SecurityManager before = System.getSecurityManager();
        // Every permission is allowed except exit, which throws with the status in the message;
        // the previous manager is restored in finally so later tests run normally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            // The exception from exit travels out of performClick, so the asserts below show that
            // the cache was cleared, the toast and label updated and MainActivity started before
            // the exit call.
            activity.cacheLayout.performClick();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals("exit 0", exit);
        assertEquals(0, SettingsActivity.getDirectorySize(app.getCacheDir()));
        assertEquals("Cleared Cache!", ShadowToast.getTextOfLatestToast());
        assertEquals("Cache - 0 Bytes ", text(activity.cacheText));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Only the two flags are compared, so other flags on the intent don't matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void shareRateAndFeedbackSendTheirIntentsAndSayWhenNothingHandlesThem() {
        SettingsActivity activity = open();
        activity.shareLayout.performClick();
        // Share is sent through a chooser; the SEND intent is its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        activity.rateLayout.performClick();
        assertEquals(Uri.parse("market://details?id=com.ralneza.gazeo"), shadowOf(activity).getNextStartedActivity().getData());
        activity.feedbackLayout.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Gazeo", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // No store and no mail app installed.
        shadowOf(app).checkActivities(true);
        activity.rateLayout.performClick();
        assertEquals("Unable to Open!", ShadowToast.getTextOfLatestToast());
        activity.feedbackLayout.performClick();
        assertEquals("Sorry...You don't have any mail app", ShadowToast.getTextOfLatestToast());
    }
}
