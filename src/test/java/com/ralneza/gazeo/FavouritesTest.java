/*
 * Tests the Favourites list. Tapping a row's star unfavourites it, writing fStatus "0" to the
 * SQLite table and lowering the JSON counter by one. Removing the last row switches to the empty
 * layout, and tapping a row opens the detail screen for an image or a video. row() reaches views
 * through the static Favourites.recyclerView, counter() re-reads the JSON file, and status()
 * returns the last fStatus row for an id.
 */
package com.ralneza.gazeo;

import static com.ralneza.gazeo.TestData.idle;
import static com.ralneza.gazeo.TestData.record;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.wallpapers.FavItem;
import app.wallpapers.FavoritesDbHelper;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private JSONObject leaf, pulse;
    private File database;

    @Before
    public void setUp() throws Exception {
        leaf = record(1, "Leaf", "organic", "green", "leaves");
        // The video field makes Pulse the video kind of row.
        pulse = record(2, "Pulse", "red", "beat", "motion", "video", "/nowhere/v.mp4");
        // Starting counters are Leaf 5 and Pulse 3.
        database = TestData.useDatabase(TestData.wallpapers(leaf, pulse)
                .put("Favourites", new JSONObject().put("1", 5).put("2", 3)));
    }

    private static View row(int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // asking for a missing row fails with a NullPointerException.
        return Favourites.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private int counter(String id) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(database.toPath()))).getJSONObject("Favourites").getInt(id);
    }

    private static String status(Favourites screen, String id) {
        // With several rows for one id, the last one read is returned; with none, null.
        try (Cursor c = new FavoritesDbHelper(screen).findById(id)) {
            String last = null;
            while (c.moveToNext()) {
                last = c.getString(c.getColumnIndexOrThrow("fStatus"));
            }
            return last;
        }
    }

    @Test
    public void starRemovesRowsUntilTheEmptyStateShows() throws Exception {
        Favourites screen = TestData.openFavourites(leaf, pulse);
        assertEquals(2, Favourites.recyclerView.getAdapter().getItemCount());
        assertEquals("Leaf", ((TextView) row(0, R.id.favoriteTextView)).getText().toString());
        // The video badge is visible only on Pulse's row, at position 1.
        assertEquals(View.VISIBLE, row(1, R.id.favVideoCV).getVisibility());
        assertEquals(View.GONE, Favourites.noFavoritesLayout.getVisibility());

        // Unfavouriting Leaf sets its status to "0", lowers its counter from 5 to 4 and leaves one
        // row, with the list still visible.
        row(0, R.id.favFavCV).performClick();
        idle();
        assertEquals("0", status(screen, "1"));
        assertEquals(4, counter("1"));
        assertEquals(1, Favourites.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, Favourites.recyclerView.getVisibility());

        // Removing the last one shows the empty state; opening the screen again starts there.
        row(0, R.id.favFavCV).performClick();
        idle();
        assertEquals("0", status(screen, "2"));
        assertEquals(2, counter("2"));
        assertEquals(View.GONE, Favourites.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, Favourites.noFavoritesLayout.getVisibility());

        // A fresh screen with no favourites starts in the empty state, not only after the last row
        // is removed.
        TestData.openFavourites();
        assertEquals(0, Favourites.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, Favourites.noFavoritesLayout.getVisibility());
    }

    @Test
    public void aSecondStarTapWhileTheRowLeavesRemovesNothingMore() throws Exception {
        TestData.openFavourites(leaf, pulse);
        View star = row(0, R.id.favFavCV);
        // Both taps land before idle() runs, so the second one arrives while the row is leaving.
        // Only one row goes, Leaf is counted down once (5 to 4) and Pulse keeps 3.
        star.performClick();
        star.performClick();
        idle();
        assertEquals(1, Favourites.recyclerView.getAdapter().getItemCount());
        assertEquals(4, counter("1"));
        assertEquals(3, counter("2"));
    }

    @Test
    public void aRowOpensTheDetailScreenOfItsKind() throws Exception {
        Favourites screen = TestData.openFavourites(leaf, pulse);
        Class<?>[] expected = {FavDetailActivity.class, FavVideoDetailActivity.class};
        // Position 0 is an image and opens FavDetailActivity; position 1 is a video and opens
        // FavVideoDetailActivity.
        for (int position = 0; position < 2; position++) {
            row(position, R.id.favCardView).performClick();
            // getNextStartedActivity consumes each intent, so every pass of the loop sees only its
            // own tap's intent.
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(expected[position].getName(), intent.getComponent().getClassName());
            assertEquals(position, intent.getIntExtra("pos1", -1));
            // data1 carries the whole list, not just the tapped item, so item 1 is Pulse with its
            // video URL in both passes.
            ArrayList<FavItem> items = intent.getParcelableArrayListExtra("data1");
            assertEquals("Pulse", items.get(1).title);
            assertEquals("/nowhere/v.mp4", items.get(1).videoUrl);
        }
    }
}
