/*
 * Exercises the Collections slider and CollectionChildActivity against a JSON tree handed to
 * TestData.useDatabase: three wallpaper records and three collections sharing one generated
 * two-colour cover file. setUp writes the cover and installs the tree before each test;
 * openCollections builds the screen and polls until the first slide is bound. The slider test
 * drives the seek bar and synthetic flings on the touch layout. The tap test follows the started
 * intent into the child screen and checks its header, blurred cover and filtered grid, and the
 * last test swaps in an empty tree.
 */
package com.ralneza.gazeo;

import static com.ralneza.gazeo.TestData.idleFor;
import static com.ralneza.gazeo.TestData.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.wallpapers.CollectionSliderAdapter;
import app.wallpapers.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionsTest {
    /**
     * Path of the temporary PNG, used as every collection's url and as the last test's "url"
     * extra.
     */
    private String cover;

    @Before
    public void setUp() throws Exception {
        // A cover whose left half is red and right half blue, so a blur shows as mixed colours.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Columns 20 to 39 turn blue; columns 0 to 19 keep the red from eraseColor.
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        File file = File.createTempFile("cover", ".png");
        // The file is removed when the test JVM exits.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        cover = file.getAbsolutePath();

        JSONObject tree = TestData.wallpapers(
                record(1, "Fern", "organic", "green", "leaf"),
                record(2, "Cubes", "geometric", "blue", "lines", "collection", "shapes"),
                record(3, "Moss", "organic", "moss", "soft"));
        // Each "now" string is shown with " wallpapers" appended; Nature's "2" matches the two
        // titles the tap test expects in its grid.
        tree.put("Collections", new JSONObject()
                .put("c1", collection("Nature", "2", "Leaves and moss", "#4CAF50"))
                .put("c2", collection("Shapes", "1", "Lines", "#2196F3"))
                .put("c3", collection("Night", "0", "Dark", "#000000")));
        TestData.useDatabase(tree);
    }

    /**
     * Every collection gets the same cover, so any slide's image can be checked for the red and
     * blue halves.
     */
    private JSONObject collection(String name, String now, String desc, String thumb) throws Exception {
        return new JSONObject().put("name", name).put("url", cover).put("now", now).put("desc", desc).put("thumb", thumb);
    }

    /**
     * Up to 200 rounds of 20 ms looper idling plus 20 ms real sleep, about 8 seconds at most; the
     * real sleep lets work on other threads move on between idles, and the final assert fails the
     * test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idleFor(20);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens Collections as the bottom bar does and waits for the slides' covers. */
    private Collections openCollections() throws InterruptedException {
        Collections activity = Robolectric.buildActivity(Collections.class,
                new Intent(RuntimeEnvironment.getApplication(), Collections.class)).setup().get();
        // slide returns null until the pager has bound page 0, so that check comes first;
        // colorThumb turning INVISIBLE is the readiness signal.
        await(() -> slide(activity, 0) != null && slide(activity, 0).colorThumb.getVisibility() == View.INVISIBLE);
        return activity;
    }

    private static CollectionSliderAdapter.SliderViewHolder slide(Collections activity, int position) {
        // The pager's first child is the RecyclerView holding its pages;
        // findViewHolderForAdapterPosition returns null for pages not laid out.
        RecyclerView pages = (RecyclerView) activity.viewPager.getChildAt(0);
        return (CollectionSliderAdapter.SliderViewHolder) pages.findViewHolderForAdapterPosition(position);
    }

    private static boolean fling(View.OnTouchListener listener, View view, float dx, float dy) {
        // Down at (200, 200), a move halfway, then up at the full offset 20 ms later; dx = 400
        // ends at (600, 200), and the listener's answer to ACTION_UP is returned.
        long t = SystemClock.uptimeMillis();
        listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        listener.onTouch(view, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200 + dx / 2, 200 + dy / 2, 0));
        return listener.onTouch(view, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
    }

    @Test
    public void sliderShowsCollectionsAndSeekBarAndSwipesPageIt() throws Exception {
        Collections activity = openCollections();
        assertEquals(3, activity.viewPager.getAdapter().getItemCount());
        CollectionSliderAdapter.SliderViewHolder first = slide(activity, 0);
        assertEquals("Nature", first.title.getText().toString());
        assertEquals("2 wallpapers", first.wallpaperCount.getText().toString());
        assertNotNull(first.image.getDrawable());

        // Moving the seek bar must move the pager to the same index.
        activity.pageSeekBar.setProgress(2);
        assertEquals(2, activity.viewPager.getCurrentItem());

        View.OnTouchListener swipes = shadowOf(activity.touchLayout).getOnTouchListener();
        // A right fling of 400 goes back one page, from 2 to 1, and the seek bar follows.
        assertTrue(fling(swipes, activity.touchLayout, 400, 0));
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, activity.pageSeekBar.getProgress());
        // A left fling goes forward again, from 1 to 2.
        assertTrue(fling(swipes, activity.touchLayout, -400, 0));
        assertEquals(2, activity.viewPager.getCurrentItem());
        // Vertical swipes are taken and do nothing.
        assertTrue(fling(swipes, activity.touchLayout, 0, -400));
        assertTrue(fling(swipes, activity.touchLayout, 0, 400));
        assertEquals(2, activity.viewPager.getCurrentItem());
    }

    @Test
    public void tappingASlideOpensItsCollectionWithHeaderAndGrid() throws Exception {
        Collections collections = openCollections();
        slide(collections, 0).image.performClick();
        // The intent is read from the application's shadow and then replayed into a built
        // CollectionChildActivity, so the child gets the same extras the tap sent.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CollectionChildActivity.class.getName(), opened.getComponent().getClassName());

        CollectionChildActivity activity = Robolectric.buildActivity(CollectionChildActivity.class, opened).setup().get();
        assertEquals("Nature", activity.titleText.getText().toString());
        assertEquals("2 wallpapers", activity.nowText.getText().toString());
        assertEquals("Leaves and moss", activity.descText.getText().toString());
        await(() -> activity.imageView.getDrawable() instanceof BitmapDrawable);
        Bitmap header = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
        // Middle of the left edge: a sharp cover is pure red there, while a blurred one mixes in
        // blue, so both channels are above zero.
        int edge = header.getPixel(0, header.getHeight() / 2);
        assertTrue(Color.red(edge) > 0 && Color.blue(edge) > 0);

        // Only the records of collection "nature", newest first.
        assertEquals(Arrays.asList("Moss", "Fern"), titles(activity.adapter.items));
        // The grid is reached through the activity's static recyclerView field, and its adapter
        // must hold the same two items.
        assertEquals(2, CollectionChildActivity.recyclerView.getAdapter().getItemCount());
        // The back button must finish the child screen.
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCollectionWithoutWallpapersShowsAnEmptyGrid() throws Exception {
        // An empty tree means no record can match, so the grid stays empty.
        TestData.useDatabase(new JSONObject());
        // The extras are set by hand to the values a slide tap would send for a collection.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionChildActivity.class)
                .putExtra("name", "Night").putExtra("url", cover).putExtra("now", "0").putExtra("desc", "Dark");
        CollectionChildActivity activity = Robolectric.buildActivity(CollectionChildActivity.class, intent).setup().get();
        idleFor(20);
        // The empty result is reported by this toast rather than by a view.
        assertEquals("No more Wallpapers!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.adapter.items.isEmpty());
    }

    /**
     * Keeps only titles so the order check compares plain strings.
     */
    private static List<String> titles(List<WallpaperItem> items) {
        List<String> titles = new ArrayList<>();
        for (WallpaperItem item : items) {
            titles.add(item.title);
        }
        return titles;
    }
}
