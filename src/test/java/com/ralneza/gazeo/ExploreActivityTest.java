/*
 * Starts the Explore screen over a seven-record database written through TestData and checks what
 * each tab holds. The All tab lists every record newest first, and the filtered tabs keep the
 * animated, multi-variant and tag-matched records. Other tests push a server-style change through
 * a database transaction and expect every tab to redraw. They also check the saved theme, the
 * offline placeholder driven by connectivity broadcasts, the unpaid flag, the purchase check and
 * the menu and bottom-bar navigation. A test that writes its own database does so before starting
 * the screen.
 */
package com.ralneza.gazeo;

import static com.ralneza.gazeo.TestData.idle;
import static com.ralneza.gazeo.TestData.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.wallpapers.AllWallpapersFragment;
import app.wallpapers.WallpaperItem;
import connectivity.ConnectivityMonitor;

@RunWith(RobolectricTestRunner.class)
public class ExploreActivityTest {

    @Before
    public void setUp() throws Exception {
        // The connectivity monitor is a static field, so it is cleared before each test to keep
        // one test's state out of the next.
        ConnectivityMonitor.instance = null;
        // Ids 1 to 7 give the newest-first order Spinner down to Black. Variants has an option1
        // image, Pulse a video and Spinner a .gif URL.
        TestData.useDatabase(TestData.wallpapers(
                record(1, "Black", "amoled", "dark", "night"),
                record(2, "Cubes", "geometric", "blue", "lines"),
                record(3, "Plain", "minimal", "white", "clean"),
                record(4, "Leaf", "organic", "green", "leaves"),
                record(5, "Variants", "warm", "sun", "evening", "option1", "/nowhere/o1.png"),
                record(6, "Pulse", "red", "beat", "motion", "video", "/nowhere/v.mp4"),
                record(7, "Spinner", "red", "loop", "spin", "url", "/nowhere/spin.gif")));
    }

    private ExploreActivity start() {
        // setup runs create, start and resume; idle then runs what the screen posted while
        // starting, so the lists are filled when start returns.
        ExploreActivity activity = Robolectric.buildActivity(ExploreActivity.class).setup().get();
        idle();
        return activity;
    }

    private static List<String> titles(List<WallpaperItem> items) {
        List<String> titles = new ArrayList<>();
        for (WallpaperItem item : items) {
            titles.add(item.title);
        }
        return titles;
    }

    @Test
    public void allTabShowsEveryWallpaperNewestFirst() {
        ExploreActivity activity = start();
        assertEquals(Arrays.asList("Spinner", "Pulse", "Variants", "Leaf", "Plain", "Cubes", "Black"),
                titles(activity.allFragment.wallpaperItems));
        // mainRecyclerView is static on AllWallpapersFragment, so it is read through the class; 7
        // items means one row per record.
        assertEquals(7, app.wallpapers.AllWallpapersFragment.mainRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.allFragment.progressBar.getVisibility());
    }

    @Test
    public void eachTabKeepsTheRecordsOfItsFilter() {
        ExploreActivity activity = start();
        // Spinner (a .gif URL) and Pulse (a video) are the only records here that land in the
        // animated tab, and Variants, the only one with option1, is the only multi-variant record.
        assertEquals(Arrays.asList("Spinner", "Pulse"), titles(activity.animatedFragment.wallpapers));
        assertEquals(Arrays.asList("Variants"), titles(activity.multivariantFragment.wallpapers));
        assertEquals(Arrays.asList("Black"), titles(activity.amoledFragment.wallpapers));
        assertEquals(Arrays.asList("Cubes"), titles(activity.geometricFragment.wallpapers));
        assertEquals(Arrays.asList("Plain"), titles(activity.minimalFragment.wallpapers));
        assertEquals(Arrays.asList("Leaf"), titles(activity.organicFragment.wallpapers));
        // Seven tabs in all; the seventh, index 6, is Organic, whose label carries a space on each
        // side.
        assertEquals(7, activity.tabLayout.getTabCount());
        assertEquals(" Organic ", activity.tabLayout.getTabAt(6).getText().toString());
    }

    /** Writes value at path as a change on the server does, then lets the listeners run. */
    private static void change(String path, final Object value) {
        // The transaction sets the value at path, so listeners on that path and its parents fire
        // as they would for a server change. idle then delivers their callbacks before the caller
        // asserts.
        FirebaseDatabase.getInstance().getReference(path).runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData data) {
                data.setValue(value);
                return Transaction.success(data);
            }

            @Override
            public void onComplete(DatabaseError error, boolean committed, DataSnapshot data) {
            }
        });
        idle();
    }

    @Test
    public void tagTabsShowEachRecordOnceAndOnlyWhereATagHoldsTheWord() throws Exception {
        // Blank has an empty first tag and tags that are only parts of geometric and organic, so
        // it lands in no tag tab. Night's first tag holds amoled beside another word and is listed
        // before Black as the newer record.
        TestData.useDatabase(TestData.wallpapers(
                record(1, "Black", "amoled", "AMOLED", "dark"),
                record(2, "Cubes", "geometric", "blue", "Geometric"),
                record(3, "Plain", "minimal", "minimal", "minimal"),
                record(4, "Leaf", "organic", "Organic", "green"),
                record(5, "Blank", "", "gan", "metric"),
                record(6, "Night", "amoled black", "sky", "stars")));
        ExploreActivity activity = start();
        assertEquals(Arrays.asList("Night", "Black"), titles(activity.amoledFragment.wallpapers));
        assertEquals(Arrays.asList("Cubes"), titles(activity.geometricFragment.wallpapers));
        // Plain repeats minimal in all three tags, and Black, Cubes and Leaf repeat their word in
        // capitals, yet each appears once.
        assertEquals(Arrays.asList("Plain"), titles(activity.minimalFragment.wallpapers));
        assertEquals(Arrays.asList("Leaf"), titles(activity.organicFragment.wallpapers));
    }

    @Test
    public void databaseChangesRedrawEachTabOnceNewestFirst() {
        ActivityController<ExploreActivity> controller = Robolectric.buildActivity(ExploreActivity.class).setup();
        idle();
        ExploreActivity activity = controller.get();
        // Renaming record 4 (key w4) must reach every tab: Fern takes Leaf's place in All and in
        // Organic, and no tab gains a duplicate entry.
        change("Wallpapers/w4/title", "Fern");
        assertEquals(Arrays.asList("Spinner", "Pulse", "Variants", "Fern", "Plain", "Cubes", "Black"),
                titles(activity.allFragment.wallpaperItems));
        assertEquals(Arrays.asList("Spinner", "Pulse"), titles(activity.animatedFragment.wallpapers));
        assertEquals(Arrays.asList("Variants"), titles(activity.multivariantFragment.wallpapers));
        assertEquals(Arrays.asList("Black"), titles(activity.amoledFragment.wallpapers));
        assertEquals(Arrays.asList("Cubes"), titles(activity.geometricFragment.wallpapers));
        assertEquals(Arrays.asList("Plain"), titles(activity.minimalFragment.wallpapers));
        assertEquals(Arrays.asList("Fern"), titles(activity.organicFragment.wallpapers));

        // Rotated: the old tabs' views are destroyed, so only the new tabs hear that the last
        // wallpapers were removed (and show their "No more wallpapers" notice).
        controller.recreate();
        idle();
        // Writing null at Wallpapers removes every record, so the All adapter, read through its
        // static view, ends with zero items.
        change("Wallpapers", null);
        assertEquals(0, AllWallpapersFragment.mainRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void savedThemeSetsTheNightMode() {
        // Pairs of the string stored under key 0 and the night mode it must select: 1 light, 2
        // dark, 0 follow the system.
        Object[][] themes = {{"1", AppCompatDelegate.MODE_NIGHT_NO}, {"2", AppCompatDelegate.MODE_NIGHT_YES},
                {"0", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM}};
        for (Object[] theme : themes) {
            TestData.forgetOpenScreens();
            // commit writes synchronously, so the value is in place before the activity reads it
            // in start.
            RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", 0).edit().putString("0", (String) theme[0]).commit();
            start();
            assertEquals(theme[1], AppCompatDelegate.getDefaultNightMode());
        }
        TestData.forgetOpenScreens();
    }

    @Test
    public void offlinePlaceholderFollowsConnectivityBroadcasts() {
        ExploreActivity activity = start();
        assertEquals(View.VISIBLE, activity.viewPager.getVisibility());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The shadow reports no active network, and the broadcast makes the screen check again;
        // idle delivers the broadcast before the asserts.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.VISIBLE, activity.noInternetImage.getVisibility());
        assertEquals(View.VISIBLE, activity.noInternetText.getVisibility());
        assertEquals(View.GONE, activity.viewPager.getVisibility());
        assertEquals(View.GONE, activity.tabLayout.getVisibility());
        assertEquals(View.GONE, activity.bottomBar.getVisibility());

        // ShadowNetworkInfo.newInstance takes detailed state, type, subtype, available and
        // connected. A connected Wi-Fi network brings the pager and bottom bar back.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.GONE, activity.noInternetImage.getVisibility());
        assertEquals(View.VISIBLE, activity.viewPager.getVisibility());
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
    }

    @Test
    public void startsOfflineWithoutANetwork() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before the activity starts, so the placeholder has to come from
        // the start-up check, since no broadcast is sent.
        shadowOf(manager).setActiveNetworkInfo(null);
        ExploreActivity activity = start();
        assertEquals(View.VISIBLE, activity.noInternetImage.getVisibility());
        assertEquals(View.GONE, activity.viewPager.getVisibility());
    }

    @Test
    public void unpaidWithoutAStore() {
        ExploreActivity activity = start();
        assertFalse(activity.getSharedPreferences("MyPref", 0).getBoolean("subscribe", false));
    }

    @Test
    public void purchaseSignatureIsCheckedAgainstTheAppKey() {
        // The app's key is not a valid RSA key, so no signed purchase can pass the check.
        try {
            // Either outcome passes for this payload: a false result, or an IOException whose
            // message starts with Invalid key.
            assertFalse(androidx.appcompat.widget.o.b("{\"productId\":\"gazeo_pro\"}", "c2lnbmF0dXJl"));
        } catch (IOException refused) {
            assertTrue(refused.getMessage().startsWith("Invalid key"));
        }
        // With an empty payload only a false result passes; any IOException here fails the test.
        try {
            assertFalse(androidx.appcompat.widget.o.b("", "c2lnbmF0dXJl"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void menuAndBottomBarOpenTheirScreens() {
        ExploreActivity activity = start();
        Object[][] menu = {{R.id.menu_about, About.class}, {R.id.menu_pro, ProActivity.class},
                {R.id.menu_search, SearchActivity.class}, {R.id.menu_settings, SettingsActivity.class}};
        for (Object[] entry : menu) {
            // Each menu id must be handled (true) and start its screen. getNextStartedActivity
            // pops one intent per entry, so each check sees its own start.
            assertTrue(activity.onOptionsItemSelected(new RoboMenuItem((Integer) entry[0])));
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        activity.findViewById(R.id.collections).performClick();
        // Collections here is the app's screen of that name in this package; opening it also
        // finishes Explore, hence the second screen below.
        assertEquals(Collections.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ExploreActivity second = start();
        second.findViewById(R.id.favourites).performClick();
        assertEquals(Favourites.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
