/*
 * Tests the tiles of the Explore "all" grid, reached through allTile(position), where the newest
 * record comes first. The heart toggles a favourite, which updates the SQLite status, the JSON
 * counter, the tile's count and icon, and notifies grid adapters. An AdapterDataObserver records
 * those notifications. Badge taps show a popup tooltip that closes after a delay, and tile taps
 * start the image or video detail screen with the full list and the tile's position.
 */
package com.ralneza.gazeo;

import static com.ralneza.gazeo.TestData.allTile;
import static com.ralneza.gazeo.TestData.idleFor;
import static com.ralneza.gazeo.TestData.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.wallpapers.AmoledFragment;
import app.wallpapers.FavoritesDbHelper;
import app.wallpapers.WallpaperAdapter;
import app.wallpapers.WallpaperItem;
import connectivity.ConnectivityMonitor;

/** The Explore grid's tiles: favourite heart, badge tooltips, opening a wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class GridTileTest {
    private File database;

    @Before
    public void setUp() throws Exception {
        // The static instance is cleared so each test starts without one left over from an earlier
        // test.
        ConnectivityMonitor.instance = null;
        // Newest first: Pulse (video) at 0, Variants at 1, Leaf at 2, so Leaf's keyid is not its
        // position + 1.
        JSONObject tree = TestData.wallpapers(
                record(1, "Leaf", "organic", "green", "leaves"),
                record(2, "Variants", "warm", "sun", "evening", "option1", "/nowhere/o1.png"),
                record(3, "Pulse", "red", "beat", "motion", "video", "/nowhere/v.mp4"));
        // Only Leaf (id 1) gets a counter, starting at 5.
        database = TestData.useDatabase(tree.put("Favourites", new JSONObject().put("1", 5)));
    }

    private String favStatus(String id) {
        // The application context is used because this test holds no activity.
        try (Cursor c = new FavoritesDbHelper(RuntimeEnvironment.getApplication()).findById(id)) {
            String last = null;
            while (c.moveToNext()) {
                last = c.getString(c.getColumnIndexOrThrow("fStatus"));
            }
            return last;
        }
    }

    private int favourites(String id) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(database.toPath()))).getJSONObject("Favourites").getInt(id);
    }

    @Test
    public void heartFavouritesAndUnfavouritesTheTile() throws Exception {
        // Position 2 is Leaf, because the grid lists the newest first.
        WallpaperAdapter.ImageViewHolder leaf = (WallpaperAdapter.ImageViewHolder) allTile(2);
        final List<String> changes = new ArrayList<>();
        // onChanged is recorded as "all" and range changes as "start+count"; other callbacks are
        // not overridden, so they leave no entry.
        RecyclerView.AdapterDataObserver record = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes.add("all");
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                changes.add(start + "+" + count);
            }
        };
        // The same observer is registered on the Amoled grid and on Leaf's own adapter, so the
        // list collects notifications from both.
        AmoledFragment.mainRecyclerView.getAdapter().registerAdapterDataObserver(record);
        leaf.getAdapter().registerAdapterDataObserver(record);

        // Favouriting sets status "1", raises the counter from 5 to 6 and updates the tile's count
        // text and selected heart.
        leaf.itemView.findViewById(R.id.favCV1).performClick();
        // Runs one second of queued main-looper work so the tap's effects are complete before the
        // asserts.
        idleFor(1000);
        assertEquals("1", favStatus("1"));
        assertEquals(6, favourites("1"));
        assertEquals("6", leaf.likeCountView.getText().toString());
        assertTrue(leaf.favIcon.isSelected());
        // The Organic tab's grid is refreshed with the others.
        assertEquals("[all, all]", changes.toString());

        changes.clear();
        // Unfavouriting reverses it: status "0" and a counter of 5. This time Leaf's tile also
        // gets a single-item change, recorded as "2+1" (position 2, count 1).
        leaf.itemView.findViewById(R.id.favCV1).performClick();
        idleFor(1000);
        assertEquals("0", favStatus("1"));
        assertEquals(5, favourites("1"));
        assertEquals("5", leaf.likeCountView.getText().toString());
        assertFalse(leaf.favIcon.isSelected());
        // Leaf's own tile (position 2) is rebound, then every grid.
        assertEquals("[2+1, all, all]", changes.toString());
    }

    @Test
    public void badgesShowTheirTooltipForItsDuration() {
        // Position 0 is Pulse, the newest record and a video.
        WallpaperAdapter.VideoViewHolder pulse = (WallpaperAdapter.VideoViewHolder) allTile(0);
        pulse.videoCard.performClick();
        PopupWindow animated = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Animated", ((TextView) animated.getContentView()).getText().toString());
        assertTrue(animated.isShowing());
        // The tooltip is showing right after the tap and is gone by 1.6 s.
        idleFor(1600);
        assertFalse(animated.isShowing());

        // Variants, at position 1, has an option1 variant and so carries the multivariant badge.
        WallpaperAdapter.ImageViewHolder variants = (WallpaperAdapter.ImageViewHolder) allTile(1);
        variants.variantsCard1.performClick();
        PopupWindow multivariant = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Multivariant", ((TextView) multivariant.getContentView()).getText().toString());
        assertTrue(multivariant.isShowing());
    }

    @Test
    public void tilesOpenTheirDetailScreenWithTheListAndPosition() {
        RecyclerView.ViewHolder leaf = allTile(2);
        leaf.itemView.findViewById(R.id.cardView).performClick();
        Intent image = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), image.getComponent().getClassName());
        // pos is the adapter position, 2, and data holds all three items, so the detail screen can
        // page through the grid.
        assertEquals(2, image.getIntExtra("pos", -1));
        ArrayList<WallpaperItem> data = image.getParcelableArrayListExtra("data");
        assertEquals("Leaf", data.get(2).title);
        assertEquals(3, data.size());

        // A video tile is opened from videoGifView rather than the cardView used by image tiles.
        allTile(0).itemView.findViewById(R.id.videoGifView).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(0, video.getIntExtra("pos", -1));
        assertEquals("Pulse", ((WallpaperItem) video.getParcelableArrayListExtra("data").get(0)).title);
    }
}
