/*
 * Checks the tag screen under Robolectric. Each test loads a wallpaper database through TestData,
 * starts TagSubActivity with the tag extras a caller would send, and compares the titles its
 * adapter holds. open builds and resumes the screen, then runs the main looper so posted loading
 * finishes, and shown reads the adapter's items in order. Together the tests show that matching
 * ignores case, checks each requested tag against all three wallpaper tags, and lists a wallpaper
 * once.
 */
package com.ralneza.gazeo;

import static com.ralneza.gazeo.TestData.idle;
import static com.ralneza.gazeo.TestData.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.wallpapers.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
public class TagSubActivityTest {

    /**
     * Extras come as alternating key and value; an odd count makes extras[i + 1] run past the
     * array and throw.
     */
    private static TagSubActivity open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagSubActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() takes the screen through create, start and resume, and idle() then runs work it
        // posted to the main looper, so the list is filled before the caller reads it.
        TagSubActivity activity = Robolectric.buildActivity(TagSubActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static List<String> shown(TagSubActivity activity) {
        List<String> titles = new ArrayList<>();
        // Titles keep the adapter's order, so the assertions check order as well as membership.
        for (WallpaperItem item : activity.adapter.items) {
            titles.add(item.title);
        }
        return titles;
    }

    @Test
    public void aTagCardListsTheWallpapersWithThatTag() throws Exception {
        TestData.useDatabase(TestData.wallpapers(
                record(1, "Black", "amoled", "dark", "night"),
                record(2, "Ocean", "water", "blue", "deep"),
                record(3, "Sky", "Blue", "clouds", "day"),
                record(4, "Leaf", "organic", "green", "spring")));
        // As a detail screen's second tag card sends it (DetailActivity.tagClick).
        TagSubActivity activity = open("tag2", "blue", "tagTitle", "blue");
        assertEquals("blue", activity.titleView.getText().toString());
        // Ocean matches on its second tag and Sky on its first, written Blue, so the match ignores
        // case and the slot the tag sits in.
        assertEquals(Arrays.asList("Ocean", "Sky"), shown(activity));
        assertEquals(2, TagSubActivity.recyclerView.getAdapter().getItemCount());

        activity.backCard.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachRequestedTagIsMatchedAgainstEachWallpaperTag() throws Exception {
        TestData.useDatabase(TestData.wallpapers(
                record(1, "A1", "alpha", "x", "y"), record(2, "A2", "x", "Alpha", "y"), record(3, "A3", "x", "y", "alpha"),
                record(4, "B1", "beta", "x", "y"), record(5, "B2", "x", "beta", "y"), record(6, "B3", "x", "y", "BETA"),
                record(7, "G1", "gamma", "x", "y"), record(8, "G2", "x", "gamma", "y"), record(9, "G3", "x", "y", "gamma"),
                record(0, "None", "delta", "x", "y")));
        TagSubActivity activity = open("tag", "alpha", "tag2", "beta", "tag3", "gamma", "tagTitle", "alpha");
        // Each requested tag hits in all three slots, with mixed case for A2 and B3, while None is
        // left out because delta was not requested.
        assertEquals(Arrays.asList("A1", "A2", "A3", "B1", "B2", "B3", "G1", "G2", "G3"), shown(activity));
    }

    @Test
    public void aWallpaperWhoseTagsBothMatchIsListedOnce() throws Exception {
        TestData.useDatabase(TestData.wallpapers(
                record(1, "Wave", "sea", "Sea", "x"), record(2, "Sand", "beach", "y", "z")));
        TagSubActivity activity = open("tag", "sea", "tagTitle", "sea");
        // Wave's first two tags both equal sea once case is ignored, yet Wave appears once, so a
        // wallpaper is added at most once per search.
        assertEquals(Arrays.asList("Wave"), shown(activity));
    }
}
