/*
 * Drives the time-of-day live wallpaper end to end. setUp loads two wallpapers, adds both as
 * favourites and creates the service; each test then taps the Dynamic wallpaper row of a
 * favourite's detail screen and checks the images written to the service's Wallpapers directory
 * and what an engine draws. ShadowEngine hands every engine the static Screen, whose frame bitmap
 * and frame counter record each draw. clockAt picks the hour by shifting the JVM's default time
 * zone, so tearDown restores the zone saved when the test instance was made.
 */
package com.ralneza.gazeo;

import static com.ralneza.gazeo.TestData.await;
import static com.ralneza.gazeo.TestData.idle;
import static com.ralneza.gazeo.TestData.record;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TestWallpaperServiceTest.ShadowEngine.class)
public class TestWallpaperServiceTest {
    // The colours of the example images that the Dynamic wallpaper row copies.
    static final int NIGHT = 0xff141414, SUNSET = 0xff4caf50, DAY = 0xffff9800, SUNRISE = 0xff9c27b0;

    /** The home screen's surface: each locked canvas draws on one frame bitmap. */
    static final class Screen extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * Replaced on every lockCanvas, so it holds the most recent frame; it is null until the
         * first draw.
         */
        Bitmap frame;
        /**
         * Counts only canvases handed out, so it does not grow while destroyed is set.
         */
        int frames;
        boolean destroyed;

        @Override
        public Canvas lockCanvas() {
            // With no surface there is no canvas, as on a device.
            if (destroyed) {
                return null;
            }
            frames++;
            // A fresh bitmap per lock means a frame's pixels come only from that draw, not from
            // the one before.
            frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
            return new Canvas(frame);
        }

        int centre() {
            // The exact middle of the 320 by 470 frame.
            return frame.getPixel(160, 235);
        }
    }

    /**
     * The system's side of an engine (its window surface and preview flag): WallpaperManager, which
     * attaches engines, does not load on this host.
     */
    @Implements(WallpaperService.Engine.class)
    public static class ShadowEngine {
        /**
         * Static because Robolectric creates the shadow itself; setUp replaces it before each
         * test, so frames and destroyed start fresh.
         */
        static Screen screen;

        @Implementation
        protected SurfaceHolder getSurfaceHolder() {
            return screen;
        }

        @Implementation
        protected boolean isPreview() {
            // Engines report that they are on the home screen, not in a preview.
            return false;
        }
    }

    /**
     * Captured before any clockAt call, so tearDown can put the default zone back; otherwise later
     * tests would run in the shifted zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private TestWallpaperService service;
    private File dir;
    private Favourites favourites;

    @Before
    public void setUp() throws Exception {
        ShadowEngine.screen = new Screen();
        // Dunes fills url and all three options, so each time of day has its own image.
        JSONObject dunes = record(3, "Dunes", "desert", "sand", "warm", "url", example("variant"),
                "option1", example("variant2"), "option2", example("organic"), "option3", example("amoled"));
        // Peak has only url and option1, the case where missing variants fall back.
        JSONObject peak = record(4, "Peak", "snow", "ice", "cold", "url", example("geometric"), "option1", example("minimal"));
        TestData.useDatabase(TestData.wallpapers(dunes, peak));
        favourites = TestData.openFavourites(dunes, peak);
        service = Robolectric.buildService(TestWallpaperService.class).create().get();
        // The directory the row writes sunrise.png and day.png into, read by the assertions below.
        dir = service.getDir("Wallpapers", 0);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private static String example(String name) {
        // A file: URL to an image under stubs/example, resolved against the working directory, so
        // the record's image fields point at local files.
        return "file:" + new File("stubs/example/" + name + ".png").getAbsolutePath();
    }

    /** Opens the favourite's FavDetailActivity, its set-wallpaper sheet, and taps Dynamic wallpaper. */
    private FavDetailActivity dynamicWallpaper(String title) {
        int position = 0;
        // Finds the favourite's adapter position by its title.
        while (!Favourites.favourites.get(position).title.equals(title)) {
            position++;
        }
        Favourites.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.favCardView).performClick();
        // The detail screen is built from the intent the card tap started.
        FavDetailActivity detail = Robolectric.buildActivity(FavDetailActivity.class, shadowOf(favourites).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.favDetailApplyCV).performClick();
        // The row lives in the sheet dialog that the apply card opened, reached as the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dynamic_wallpaperRL).performClick();
        return detail;
    }

    /** As a subscriber: taps the row and waits for the live wallpaper chooser it opens. */
    private Intent paidDynamicWallpaper(String title) throws Exception {
        // The subscribe flag in MyPref separates this path from the Pro redirect that the first
        // test sees.
        service.getSharedPreferences("MyPref", 0).edit().putBoolean("subscribe", true).commit();
        FavDetailActivity detail = dynamicWallpaper(title);
        // The row's work finishes asynchronously, so this polls, for at most 5 s, until the detail
        // screen starts an activity.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // Unlike the peek above, getNextStartedActivity also removes the intent it returns.
        return shadowOf(detail).getNextStartedActivity();
    }

    /** Moves the local clock to half past the hour (the zone changes, not the clock). */
    private static void clockAt(int hour) {
        // Minutes since UTC midnight, right now.
        int now = LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60;
        // The offset makes the local time hour:30. At 14:10 UTC, now is 850, and hour 6 gives 390
        // - 850 = -460 minutes, so the zone is 7 h 40 min behind UTC and the local clock reads
        // 6:30. Half past leaves room for the test to run without crossing an hour.
        TimeZone.setDefault(new SimpleTimeZone((hour * 60 + 30 - now) * 60_000, "test"));
    }

    @Test
    public void dynamicRowSendsUnpaidToProAndGivesSubscribersTheTimeOfDayWallpaper() throws Exception {
        FavDetailActivity unpaid = dynamicWallpaper("Dunes");
        assertEquals(ProActivity.class.getName(), shadowOf(unpaid).getNextStartedActivity().getComponent().getClassName());
        TestData.idle();
        // An unpaid tap writes nothing to the Wallpapers directory.
        assertEquals(0, dir.list().length);

        Intent chooser = paidDynamicWallpaper("Dunes");
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(service, TestWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Dunes' option1, variant2, is copied byte for byte as the sunrise image.
        assertArrayEquals(Files.readAllBytes(new File("stubs/example/variant2.png").toPath()),
                Files.readAllBytes(new File(dir, "sunrise.png").toPath()));

        // The wallpaper draws the written sunrise image in the morning and redraws when the hour turns.
        TestWallpaperService.TimeWallpaperEngine engine = (TestWallpaperService.TimeWallpaperEngine) service.onCreateEngine();
        Screen screen = ShadowEngine.screen;
        clockAt(6);
        // Becoming visible draws once, using the sunrise image at 6:30.
        engine.onVisibilityChanged(true);
        idle();
        assertEquals(1, screen.frames);
        assertEquals(SUNRISE, screen.centre());

        service.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        // A tick within the same hour leaves the frame count at one, so the engine redraws only
        // once the hour has changed.
        assertEquals(1, screen.frames);
        clockAt(20);
        service.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertEquals(2, screen.frames);
        assertEquals(NIGHT, screen.centre());

        // After the surface goes, a tick at 10:30 would call for the day image, yet no frame is
        // drawn.
        engine.onSurfaceDestroyed(screen);
        screen.destroyed = true;
        clockAt(10);
        service.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertEquals(2, screen.frames);
        // A launcher scroll with no surface draws nothing.
        engine.onOffsetsChanged(0f, 0.5f, 0.5f, 0f, 0, 0);
        assertEquals(2, screen.frames);
    }

    @Test
    public void eachHourPicksItsImageAndAMissingVariantFallsBackToDay() throws Exception {
        paidDynamicWallpaper("Dunes");
        TestWallpaperService.TimeWallpaperEngine engine = (TestWallpaperService.TimeWallpaperEngine) service.onCreateEngine();
        for (int hour = 0; hour < 24; hour++) {
            clockAt(hour);
            // Night runs from 19 through 4, sunset is 17 and 18, day is 9 to 16 and sunrise is 5
            // to 8; for example, hour 8 expects SUNRISE and hour 9 expects DAY.
            int expected = hour >= 19 || hour <= 4 ? NIGHT : hour >= 17 ? SUNSET : hour >= 9 ? DAY : SUNRISE;
            // loadWallpaper returns the bitmap for the current hour without drawing it, so its
            // corner pixel shows which image was chosen.
            assertEquals("hour " + hour, expected, engine.loadWallpaper(service.getResources()).getPixel(0, 0));
        }

        // A wallpaper with one variant leaves no sunset or night image, the first one's included.
        paidDynamicWallpaper("Peak");
        TestWallpaperService.TimeWallpaperEngine peak = (TestWallpaperService.TimeWallpaperEngine) service.onCreateEngine();
        for (int hour : new int[]{22, 18, 12}) {
            clockAt(hour);
            // Night, sunset and day give one colour, the day image's, because Peak has no option2
            // or option3 to supply the other two.
            assertEquals("hour " + hour, 0xff2196f3, peak.loadWallpaper(service.getResources()).getPixel(0, 0));
        }
        clockAt(6);
        // At 6:30, Peak's option1 supplies the sunrise image, so the colour differs.
        assertEquals(0xffeeeeee, peak.loadWallpaper(service.getResources()).getPixel(0, 0));

        // With no image at all there is nothing to draw: a black screen and a toast.
        new File(dir, "day.png").delete();
        TestWallpaperService.TimeWallpaperEngine fresh = (TestWallpaperService.TimeWallpaperEngine) service.onCreateEngine();
        clockAt(12);
        assertNull(fresh.loadWallpaper(service.getResources()));
        // Even when the load gives null, drawFrame locks a canvas and leaves it black, then shows
        // the toast checked below.
        fresh.drawFrame();
        assertEquals(0xff000000, ShadowEngine.screen.centre());
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
    }
}
