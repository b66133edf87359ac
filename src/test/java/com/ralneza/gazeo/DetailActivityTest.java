/*
 * Drives the wallpaper detail screens the way a user reaches them. setUp writes three records with
 * favourite, download and collection data through TestData. open clicks a tile in the All list and
 * builds the activity its intent names, and until repeats idle and a short sleep until a condition
 * holds. The tests then check the first-start dialog and guide, the info sheet's counts and links,
 * downloads unlocked by rewarded ads, and video playback steered by flings.
 */
package com.ralneza.gazeo;

import static com.ralneza.gazeo.TestData.allTile;
import static com.ralneza.gazeo.TestData.fling;
import static com.ralneza.gazeo.TestData.idle;
import static com.ralneza.gazeo.TestData.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.wallpapers.DownloadDbHelper;
import connectivity.ConnectivityMonitor;

/** The wallpaper detail screens, opened from an Explore tile. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * Database file returned by TestData.useDatabase; downloads reads it back to see what the
     * screens wrote.
     */
    private File database;

    @Before
    public void setUp() throws Exception {
        // The monitor is held in a static field, so it is cleared here to keep an earlier test's
        // instance out of this one.
        ConnectivityMonitor.instance = null;
        // Leaf gets a real PNG copied to a temporary file with a loadable file URI, while Broken
        // and Pulse point at files that do not exist.
        File image = File.createTempFile("leaf", ".png");
        image.deleteOnExit();
        Files.copy(Paths.get("stubs/example/organic.png"), image.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Newest first: Pulse (video) at 0, Broken at 1, Leaf at 2.
        JSONObject tree = TestData.wallpapers(
                record(1, "Leaf", "organic", "green", "leaves", "url", image.toURI().toString()),
                record(2, "Broken", "red", "dry", "cracks", "url", "file:///nowhere/2.png"),
                record(3, "Pulse", "red", "beat", "motion", "video", "file:///nowhere/v.mp4",
                        "sizevideo", "3 MB", "resolutionvideo", "1080 x 1920"));
        // Keys are record ids: Leaf (1) has 5 favourites and 2 downloads, Pulse (3) has 7 and 4,
        // and Broken (2) has neither, which downloads reports as -1.
        tree.put("Favourites", new JSONObject().put("1", 5).put("3", 7));
        tree.put("Downloads", new JSONObject().put("1", 2).put("3", 4));
        // Two collections with a name, image path, count, description and colour thumb each;
        // Leaf's info sheet is expected to list only one of them.
        tree.put("Collections", new JSONObject()
                .put("c1", new JSONObject().put("name", "Nature").put("url", "/nowhere/c.png").put("now", "3").put("desc", "Green").put("thumb", "#112233"))
                .put("c2", new JSONObject().put("name", "City").put("url", "/nowhere/d.png").put("now", "1").put("desc", "Grey").put("thumb", "#445566")));
        database = TestData.useDatabase(tree);
    }

    /** Taps the tile as the user does and starts the screen it asked for. */
    private static <T extends Activity> T open(Class<T> screen, int position, String tileView) {
        allTile(position).itemView.findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(tileView, "id", "com.ralneza.gazeo")).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // The loop above gives up after 250 rounds of idle and a 20 ms sleep, about five seconds.
        // This re-check makes a condition that is still false fail the test instead of returning
        // silently.
        assertTrue(done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private int downloads(String id) throws Exception {
        // Re-reads the whole database file on each call and returns Downloads[id], or -1 when that
        // id has no entry, so a download that was never counted is told apart from a count of 0.
        return new JSONObject(new String(Files.readAllBytes(database.toPath()))).getJSONObject("Downloads").optInt(id, -1);
    }

    @Test
    public void detailShowsTheWallpaperItsGuideAndItsInfo() throws Exception {
        // Position 2 is Leaf, the oldest record, because the All list is newest first.
        final DetailActivity detail = open(DetailActivity.class, 2, "cardView");
        assertEquals("Leaf", detail.titleTextView.getText().toString());
        until(() -> detail.wallpaperImageView.getDrawable() != null);

        // First start: the dialog's button shows the guide once.
        Dialog welcome = ShadowDialog.getLatestDialog();
        welcome.findViewById(R.id.detailFirstStartGotItBtn).performClick();
        assertFalse(welcome.isShowing());
        assertNotNull(detail.guideView.getParent());
        // The button also stores firstStart2 = false in the prefs2 file; it is read back with a
        // default of true, so a missing key fails the assert.
        assertFalse(detail.getSharedPreferences("prefs2", 0).getBoolean("firstStart2", true));
        detail.guideView.findViewById(R.id.customViewGotItBtn).performClick();
        assertNull(detail.guideView.getParent());

        detail.infoCardView.performClick();
        final View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.infoRL);
        // Waits until the resolution text is no longer empty before reading the fields. The 5 and
        // 2 are Leaf's entries in the Favourites and Downloads maps from setUp.
        until(() -> !text(sheet, R.id.info_resolution_TV).isEmpty());
        assertEquals("5", text(sheet, R.id.info_fav_count));
        assertEquals("2", text(sheet, R.id.info_download_count));
        assertEquals("1 MB", text(sheet, R.id.info_size_TV));
        assertEquals("60 x 100", text(sheet, R.id.info_resolution_TV));
        assertEquals("organic", text(sheet, R.id.info_tag_TV));
        assertEquals("green", text(sheet, R.id.info_tag2_TV));

        sheet.findViewById(R.id.info_tag2_cardView).performClick();
        Intent tag = next(detail);
        assertEquals(TagSubActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("green", tag.getStringExtra("tag2"));
        sheet.findViewById(R.id.info_copyright_TV).performClick();
        assertEquals(Copyright.class.getName(), next(detail).getComponent().getClassName());

        // Only the collection the wallpaper belongs to, and its card opens it.
        RecyclerView collections = sheet.findViewById(R.id.info_collection_rv);
        assertEquals(1, collections.getAdapter().getItemCount());
        // A RecyclerView creates its view holders only during layout, so the list is measured and
        // laid out by hand before asking for the holder at position 0.
        collections.measure(0, 0);
        collections.layout(0, 0, 1080, 400);
        collections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_collection_cv).performClick();
        assertEquals(CollectionChildActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadsAreUnlockedByRewardedAdsAndUsedUp() throws Exception {
        final DetailActivity leaf = open(DetailActivity.class, 2, "cardView");
        // Expected target is Pictures/Gazeo/ plus the title and .png. It must not exist
        // beforehand, so the length check below proves this run wrote it.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Gazeo/Leaf.png");
        assertFalse(saved.exists());

        // None unlocked yet: the first-download prompt; its ad's reward starts the download.
        leaf.downloadImageView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.firstDownloadWatchBtn).performClick();
        // The check mark shows once the file is saved. The limit then reads 0 because the one
        // download the reward unlocked was spent, and Leaf's Downloads count goes from 2 to 3.
        until(() -> leaf.checkImageView.getVisibility() == View.VISIBLE);
        assertTrue(saved.length() > 0);
        assertEquals(0, leaf.getPreferences(0).getInt("downloadLimit", -1));
        assertEquals(3, downloads("1"));
        assertTrue(new DownloadDbHelper(leaf).queryById("1").moveToFirst());

        // Used up: the next wallpaper asks for another ad. No ad loaded, no download.
        final DetailActivity broken = open(DetailActivity.class, 1, "cardView");
        broken.downloadImageView.performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        // rewardedAd is cleared after the dialog opens, so its watch button finds no ad. The click
        // only toasts, the dialog keeps showing and the limit stays at 0.
        broken.rewardedAd = null;
        more.findViewById(R.id.moreDownloadsWatchBtn).performClick();
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(more.isShowing());
        assertEquals(0, broken.getPreferences(0).getInt("downloadLimit", -1));

        // A failed download uses nothing up and counts nothing.
        idle();
        more.findViewById(R.id.moreDownloadsWatchBtn).performClick();
        // Broken's image URL names a missing file, so the download fails. The limit keeps the 1
        // just unlocked, and Downloads gets no entry for id 2.
        until(() -> broken.downloadImageView.getVisibility() == View.VISIBLE && !more.isShowing());
        assertEquals(1, broken.getPreferences(0).getInt("downloadLimit", -1));
        assertEquals(-1, downloads("2"));

        // The unlocked download is still there: no prompt this time.
        broken.downloadImageView.performClick();
        // The latest dialog is still the earlier one, so no new prompt opened, and the visible
        // progress bar shows a download under way.
        assertEquals(more, ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, broken.downloadProgressBar.getVisibility());
    }

    @Test
    public void videoDetailPlaysTheVideoAndShowsItsInfo() throws Exception {
        // Position 0 is Pulse, the newest record; the clicked view is its tile's video view, not a
        // card.
        VideoDetailActivity video = open(VideoDetailActivity.class, 0, "videoGifView");
        assertEquals("Pulse", video.titleTextView.getText().toString());
        assertEquals(video.player, video.playerView.getPlayer());
        assertEquals("file:///nowhere/v.mp4", video.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(video.player.getPlayWhenReady());

        video.infoCardView.performClick();
        final View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.infoRL);
        // 7 and 4 are Pulse's entries (id 3) in the Favourites and Downloads maps. Size and
        // resolution come from the record's sizevideo and resolutionvideo fields.
        until(() -> !text(sheet, R.id.info_fav_count).isEmpty());
        assertEquals("7", text(sheet, R.id.info_fav_count));
        assertEquals("4", text(sheet, R.id.info_download_count));
        assertEquals("3 MB", text(sheet, R.id.info_size_TV));
        assertEquals("1080 x 1920", text(sheet, R.id.info_resolution_TV));
        assertEquals("motion", text(sheet, R.id.info_tag3_TV));

        // A finger's flings on the screen: up shows the info sheet again, left opens the next tile
        // (an image) and releases the player.
        Dialog first = ShadowDialog.getLatestDialog();
        // fling takes horizontal then vertical distance, so 0, -200 is an upward swipe. A new
        // dialog holding infoRL shows that the sheet opened again.
        fling(video, 0, -200);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.infoRL));
        fling(video, -200, 0);
        Intent neighbour = next(video);
        assertEquals(DetailActivity.class.getName(), neighbour.getComponent().getClassName());
        // The neighbour is position 1, Broken, an image record, so DetailActivity starts rather
        // than another video screen; pos carries the list index.
        assertEquals(1, neighbour.getIntExtra("pos", -1));
        assertNull(video.player);
        assertTrue(video.isFinishing());

        // Down closes the screen, as the back button does.
        video = open(VideoDetailActivity.class, 0, "videoGifView");
        fling(video, 0, 200);
        assertNull(video.player);
        assertTrue(video.isFinishing());
    }
}
