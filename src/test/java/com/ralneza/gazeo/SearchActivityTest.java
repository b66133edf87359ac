/*
 * Tests search over four records. It opens SearchActivity from Explore's options menu and reads
 * the adapter's items, checking filtering by title and tags, the no-results state, the close and
 * back buttons, and the theme chosen from the "sharedPrefs" preference. The night mode is a global
 * default, so it is reset after each test.
 */
package com.ralneza.gazeo;

import static com.ralneza.gazeo.TestData.idle;
import static com.ralneza.gazeo.TestData.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.wallpapers.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        TestData.useDatabase(TestData.wallpapers(
                record(1, "Black Hole", "amoled", "space", "night"),
                record(2, "Cubes", "geometric", "Blue", "lines"),
                record(3, "Leaf", "organic", "green", "spring"),
                record(4, "Bluebell", "organic", "flower", "spring")));
    }

    @After
    public void resetNightMode() {
        // AppCompatDelegate's default night mode outlives an activity, so without this reset the
        // theme test's last mode would carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    /** Opens search from Explore's options menu, as the app does. */
    private static SearchActivity open() {
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class).setup().get();
        idle();
        // The menu item is sent to Explore, and the intent Explore starts is used to build
        // SearchActivity, so search gets the same extras as in the app.
        explore.onOptionsItemSelected(new RoboMenuItem(R.id.menu_search));
        Intent intent = shadowOf(explore).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static List<String> shown(SearchActivity activity) {
        List<String> titles = new ArrayList<>();
        for (WallpaperItem item : activity.adapter.items) {
            titles.add(item.title);
        }
        return titles;
    }

    @Test
    public void typingFiltersByTitleAndTagsAndClearBringsAllBack() {
        SearchActivity activity = open();
        // Results are sorted by title, not by id: Bluebell (id 4) comes second.
        assertEquals(Arrays.asList("Black Hole", "Bluebell", "Cubes", "Leaf"), shown(activity));

        // The uppercase query still matches "Bluebell" and the tag "Blue", so matching ignores
        // case; "Black Hole" does not contain "blu".
        activity.searchEditText.setText("BLU");
        // Bluebell by its title, Cubes by its second tag.
        assertEquals(Arrays.asList("Bluebell", "Cubes"), shown(activity));
        // "organ" matches the "organic" tag shared by Leaf and Bluebell.
        activity.searchEditText.setText("organ");
        assertEquals(Arrays.asList("Bluebell", "Leaf"), shown(activity));
        assertEquals(View.VISIBLE, SearchActivity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.closeButton.getVisibility());

        // Clearing empties the field, hides the close button and restores all four results.
        activity.closeButton.performClick();
        assertEquals("", activity.searchEditText.getText().toString());
        assertEquals(View.GONE, activity.closeButton.getVisibility());
        assertEquals(4, shown(activity).size());

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noResultsStateShowsTheQueryAndGoesWhenResultsReturn() {
        SearchActivity activity = open();
        // The trailing space is kept in the message verbatim, so the query is shown unchanged.
        activity.searchEditText.setText("zebra ");
        assertEquals(0, SearchActivity.recyclerView.getAdapter().getItemCount());
        // The list is made INVISIBLE, not GONE, when nothing matches.
        assertEquals(View.INVISIBLE, SearchActivity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.noResultsImage.getVisibility());
        assertEquals(View.VISIBLE, activity.noResultsSubText.getVisibility());
        assertEquals("No results found for 'zebra '", activity.noResultsText.getText().toString());

        // Once results return, the no-results text is hidden again.
        activity.searchEditText.setText("leaf");
        assertEquals(Arrays.asList("Leaf"), shown(activity));
        assertEquals(View.VISIBLE, SearchActivity.recyclerView.getVisibility());
        assertEquals(View.INVISIBLE, activity.noResultsText.getVisibility());
    }

    @Test
    public void themeComesFromSharedPrefs() {
        // Each pair is the "0" value in "sharedPrefs" and the mode it must produce: "1" light, "2"
        // dark, "0" follow system.
        Object[][] themes = {{"1", AppCompatDelegate.MODE_NIGHT_NO}, {"2", AppCompatDelegate.MODE_NIGHT_YES},
                {"0", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM}};
        for (Object[] theme : themes) {
            TestData.forgetOpenScreens();
            RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", 0).edit().putString("0", (String) theme[0]).commit();
            // Built without an intent, since only the theme read in setup is checked.
            Robolectric.buildActivity(SearchActivity.class).setup();
            assertEquals(theme[1], AppCompatDelegate.getDefaultNightMode());
        }
        TestData.forgetOpenScreens();
    }
}
