package com.ralneza.gazeo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Test data: a database file for the stand-in, and wallpaper records. */
final class TestData {
    private TestData() {
    }

    /**
     * Writes the tree to a new temp file and points the database setting at it, then creates the
     * manifest's content provider as the device does at process start (Robolectric creates
     * providers only when first resolved, and Picasso.get() needs its provider created).
     */
    static File useDatabase(JSONObject tree) throws IOException {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ralneza.gazeo.com.squareup.picasso");
        File file = File.createTempFile("gazeo", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), tree.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("gazeo.database", file.getAbsolutePath());
        return file;
    }

    /** A /Wallpapers record with the required fields and the given tags and extra fields. */
    static JSONObject record(int keyid, String title, String tag, String tag2, String tag3, String... extra) throws JSONException {
        JSONObject r = new JSONObject()
                .put("keyid", keyid).put("title", title).put("url", "/nowhere/" + keyid + ".png")
                .put("thumbnail", "/nowhere/" + keyid + "t.png").put("thumb", "#336699").put("dark", "no")
                .put("favstatus", "0").put("downloadstatus", "0").put("size", "1 MB").put("collection", "nature")
                .put("tag", tag).put("tag2", tag2).put("tag3", tag3);
        for (int i = 0; i < extra.length; i += 2) {
            r.put(extra[i], extra[i + 1]);
        }
        return r;
    }

    static JSONObject wallpapers(JSONObject... records) throws JSONException {
        JSONObject all = new JSONObject();
        for (JSONObject r : records) {
            all.put("w" + r.getInt("keyid"), r);
        }
        return new JSONObject().put("Wallpapers", all);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A finger's fling by (dx, dy) from the middle of the screen: down, move and up, given to the
     * window's decor view as a touch is, so the views on top get it first.
     */
    static void fling(Activity activity, float dx, float dy) {
        View screen = activity.getWindow().getDecorView();
        float x = screen.getWidth() / 2f, y = screen.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    /** Starts Explore as the app does and lays out the All grid; its tile at position. */
    static androidx.recyclerview.widget.RecyclerView.ViewHolder allTile(int position) {
        Robolectric.buildActivity(ExploreActivity.class).setup();
        idle();
        androidx.recyclerview.widget.RecyclerView grid = app.wallpapers.AllWallpapersFragment.mainRecyclerView;
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        return grid.findViewHolderForAdapterPosition(position);
    }

    /**
     * Opens ExploreActivity (the first start seeds favoriteTable), writes a favoriteTable row for
     * each record as a tile's heart does, then opens Favourites from the bottom bar.
     */
    static Favourites openFavourites(JSONObject... records) throws JSONException {
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class).setup().get();
        idle();
        for (JSONObject r : records) {
            new app.wallpapers.FavoritesDbHelper(explore).insertFavourite(
                    r.getString("title"), r.getString("url"), r.get("keyid").toString(), r.getString("thumb"),
                    r.getString("dark"), r.optString("option1", null), r.optString("option2", null),
                    r.optString("option3", null), r.getString("tag"), r.optString("tag2", null),
                    r.optString("tag3", null), r.getString("size"), r.getString("collection"),
                    r.optString("video", null), r.getString("thumbnail"));
        }
        explore.findViewById(R.id.favourites).performClick();
        Favourites favourites = Robolectric.buildActivity(Favourites.class, shadowOf(explore).getNextStartedActivity()).setup().get();
        idle();
        shadowOf(explore).clearNextStartedActivities(); // Explore's storage permission request
        return favourites;
    }

    /** Runs the main looper until the condition holds (Glide loads, AsyncTasks), at most 5 s. */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        org.junit.Assert.assertTrue(condition.getAsBoolean());
    }

    /**
     * Screens of earlier tests are never destroyed on this host, and AppCompat recreates every
     * screen it knows on a night-mode change: it is told to forget them.
     */
    static void forgetOpenScreens() {
        ((java.util.Collection<?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                androidx.appcompat.app.AppCompatDelegate.class, "sActivityDelegates")).clear();
    }
}
