/*
 * Tests the favourite video detail screen, which is opened by tapping the last row of Favourites.
 * setUp writes a temporary .mp4 holding plain text and stores two records in the database tree:
 * Leaf, an image, and Pulse, a video whose file: URL points at that temp file. The tree also gets
 * starting counters and one collection. open() builds Favourites and replays the started intent
 * through a Parcel into the detail activity. counter() and status() then read back what the screen
 * wrote, from the JSON database file and from the SQLite tables.
 */
package com.ralneza.gazeo;

import static com.ralneza.gazeo.TestData.await;
import static com.ralneza.gazeo.TestData.fling;
import static com.ralneza.gazeo.TestData.idle;
import static com.ralneza.gazeo.TestData.record;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.wallpapers.DownloadDbHelper;
import app.wallpapers.FavoritesDbHelper;

@RunWith(RobolectricTestRunner.class)
public class FavVideoDetailActivityTest {
    /**
     * database is the JSON file that the app's favourite and download counters are written to; mp4
     * is the temp file whose bytes the download and apply checks compare against.
     */
    private File database, mp4;
    private JSONObject leaf, pulse;
    private Favourites favourites;
    private FavVideoDetailActivity video;

    @Before
    public void setUp() throws Exception {
        // The content is not a playable video; the tests only compare bytes, so any bytes work.
        mp4 = File.createTempFile("pulse", ".mp4");
        mp4.deleteOnExit();
        Files.write(mp4.toPath(), "not a real video".getBytes(StandardCharsets.UTF_8));
        leaf = record(1, "Leaf", "organic", "green", "leaves");
        // The file: URL makes downloads and applies read the local temp file; the trailing pairs
        // are passed to record unchanged.
        pulse = record(2, "Pulse", "red", "beat", "motion", "video", "file:" + mp4.getAbsolutePath(), "dark", "yes");
        // Starting counters for id 2 are favourites 3 and downloads 4, so later values read as
        // deltas: 2 after one unfavourite, 5 after one download. The single collection c1 is what
        // the info sheet lists.
        database = TestData.useDatabase(TestData.wallpapers(leaf, pulse)
                .put("Favourites", new JSONObject().put("2", 3)).put("Downloads", new JSONObject().put("2", 4))
                .put("Collections", new JSONObject().put("c1", new JSONObject().put("name", "Nature")
                        .put("url", "/nowhere/c1.png").put("now", "5").put("desc", "d").put("thumb", "#112233"))));
    }

    /** Favourites with these favourites, then a tap on the last row (the video). */
    private void open(JSONObject... favs) throws Exception {
        favourites = TestData.openFavourites(favs);
        // favs.length - 1 is the last row, where each test puts the video; with one favourite that
        // is position 0, and favs must not be empty.
        Favourites.recyclerView.findViewHolderForAdapterPosition(favs.length - 1).itemView.findViewById(R.id.favCardView).performClick();
        // Parcelled as on a device, so the screen gets its own copy of the list, not Favourites' one.
        Parcel parcel = Parcel.obtain();
        // getNextStartedActivity consumes the intent, so a later call in the test sees only
        // activities the detail screen starts.
        shadowOf(favourites).getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewinding to 0 is needed because writing leaves the position at the end;
        // createFromParcel would otherwise read nothing.
        parcel.setDataPosition(0);
        video = Robolectric.buildActivity(FavVideoDetailActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        idle();
    }

    private int counter(String node) throws Exception {
        // Re-reads the whole file on each call so it sees the latest write; the key "2" is Pulse's
        // id.
        return new JSONObject(new String(Files.readAllBytes(database.toPath()))).getJSONObject(node).getInt("2");
    }

    private String status(android.database.sqlite.SQLiteOpenHelper helper, String column) {
        // Any helper that is not a FavoritesDbHelper is queried against downloadTable.
        try (Cursor c = helper.getReadableDatabase().rawQuery("select " + column + " from "
                + (helper instanceof FavoritesDbHelper ? "favoriteTable" : "downloadTable") + " where id='2'", null)) {
            // Walks to the last matching row, so with duplicate rows for id 2 the latest one is
            // returned; with no row the result is null.
            String last = null;
            while (c.moveToNext()) {
                last = c.getString(0);
            }
            return last;
        }
    }

    @Test
    public void loopsTheVideoTogglesTheFavouriteAndDropsTheRowOnBack() throws Exception {
        open(leaf, pulse);
        assertNotNull(video.player);
        assertSame(video.player, video.playerView.getPlayer());
        // playWhenReady being true means playback starts without a tap.
        assertTrue(video.player.getPlayWhenReady());
        // The one video is followed by itself: LoopingMediaSource.
        assertTrue(video.player.hasNextMediaItem());
        assertEquals("Pulse", video.titleTextView.getText().toString());

        FavoritesDbHelper favDb = new FavoritesDbHelper(video);
        // Pulse starts as a favourite, so the first tap unfavourites it: fStatus becomes "0" and
        // the counter drops from 3 to 2. The second tap restores 3, and the third leaves it
        // unfavourited again.
        video.favCardView.performClick();
        assertEquals("0", status(favDb, "fStatus"));
        assertEquals(2, counter("Favourites"));
        // Runs 500 ms of queued main-looper work so each tap is handled before the next one.
        TestData.idleFor(500);
        video.favCardView.performClick();
        assertEquals("1", status(favDb, "fStatus"));
        assertEquals(3, counter("Favourites"));
        TestData.idleFor(500);
        video.favCardView.performClick();
        TestData.idleFor(500);

        // Because the last tap left Pulse unfavourited, going back must both release the player
        // and shrink Favourites' list from 2 rows to Leaf alone.
        video.backCardView.performClick();
        idle();
        assertNull(video.player);
        assertTrue(video.isFinishing());
        assertEquals(1, Favourites.recyclerView.getAdapter().getItemCount());
        assertEquals("Leaf", Favourites.favourites.get(0).title);
    }

    @Test
    public void downloadsAppliesShowsInfoAndSwipesToTheNeighbour() throws Exception {
        open(leaf, pulse);
        // The source bytes are read before the download so the saved copy can be compared to them.
        byte[] source = Files.readAllBytes(mp4.toPath());
        video.downloadImageView.performClick();
        // The check mark appearing is the download's visible sign of success, so the test polls
        // for it rather than idling a fixed time.
        await(() -> video.checkImageView.getVisibility() == View.VISIBLE);
        // The saved name is the title plus .mp4 under Pictures/Gazeo.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Gazeo/Pulse.mp4");
        assertArrayEquals(source, Files.readAllBytes(saved.toPath()));
        // One successful download moves the counter from 4 to 5.
        assertEquals(5, counter("Downloads"));
        assertEquals("1", status(new DownloadDbHelper(video), "downloadStatus"));

        // Apply writes the file VideoWallpaperService reads and opens the live wallpaper preview.
        video.applyCardView.performClick();
        await(() -> shadowOf(video).peekNextStartedActivity() != null);
        Intent apply = shadowOf(video).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, apply.getAction());
        assertEquals(new ComponentName(video, VideoWallpaperService.class),
                apply.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The apply copies the video into the app-private Wallpapers directory as video.mp4, byte
        // for byte.
        assertArrayEquals(source, Files.readAllBytes(new File(video.getDir("Wallpapers", 0), "video.mp4").toPath()));

        video.infoCardView.performClick();
        idle();
        Dialog info = ShadowDialog.getLatestDialog();
        // The favourite count is still 3 because this test never taps the heart; downloads show
        // the 5 written above.
        assertEquals("3", ((TextView) info.findViewById(R.id.info_fav_count)).getText().toString());
        assertEquals("5", ((TextView) info.findViewById(R.id.info_download_count)).getText().toString());
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.info_collection_rv)).getAdapter().getItemCount());
        info.findViewById(R.id.info_tag_cardView).performClick();
        // The tag card starts a screen carrying "red", the first tag value given to record for
        // Pulse.
        assertEquals("red", shadowOf(video).getNextStartedActivity().getStringExtra("tag"));
        info.dismiss();

        // A finger's flings on the screen: up shows the info sheet again; right opens the previous
        // favourite, an image, and releases the player.
        fling(video, 0, -200);
        // A new dialog is built for the fling rather than the dismissed one being shown again.
        assertNotSame(info, ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.infoRL));
        // A positive dx is a rightward fling, which goes to the previous favourite: Leaf at
        // position 0.
        fling(video, 200, 0);
        Intent previous = shadowOf(video).getNextStartedActivity();
        assertEquals(FavDetailActivity.class.getName(), previous.getComponent().getClassName());
        assertEquals(0, previous.getIntExtra("pos1", -1));
        assertNull(video.player);
        assertTrue(video.isFinishing());
    }

    @Test
    public void aFailedDownloadIsNotCountedAndOpensNoChooser() throws Exception {
        // The video URL names a file that does not exist, so the download fails.
        open(leaf, record(2, "Gone", "red", "beat", "motion", "video", "file:/nowhere/gone.mp4"));
        video.downloadImageView.performClick();
        // The download icon showing again marks the end of the failed attempt.
        await(() -> video.downloadImageView.getVisibility() == View.VISIBLE);
        // The counter stays at its starting 4 because a failed download is not counted.
        assertEquals(4, counter("Downloads"));
        // assertNotEquals passes both when there is no row (null) and when there is one with
        // another status.
        assertNotEquals("1", status(new DownloadDbHelper(video), "downloadStatus"));

        video.applyCardView.performClick();
        // Waiting for the loading dialog to close ensures the apply attempt has finished before
        // checking that nothing was started.
        await(() -> !video.loadingDialog.isShowing());
        assertNull(shadowOf(video).getNextStartedActivity());
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removingTheLastFavouriteHereLeavesFavouritesEmpty() throws Exception {
        // With one favourite, the video sits at position 0.
        open(pulse);
        video.favCardView.performClick();
        TestData.idleFor(500);
        // A downward fling closes the screen as back does.
        fling(video, 0, 200);
        assertTrue(video.isFinishing());
        // Back on Favourites, which the detail screen covered.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(favourites);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(favourites);
        assertEquals(0, Favourites.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, Favourites.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, Favourites.noFavoritesLayout.getVisibility());
    }
}
