package com.ralneza.gazeo;

import static com.ralneza.gazeo.TestData.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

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
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TestWallpaperServiceTest.ShadowEngine.class)
public class TestWallpaperServiceTest {
    static final int NIGHT = 0xff102040, SUNSET = 0xffe06020, DAY = 0xfff0e060, SUNRISE = 0xffe080a0;

    /** The home screen's surface: each locked canvas draws on one frame bitmap. */
    static final class Screen extends ShadowSurfaceView.FakeSurfaceHolder {
        Bitmap frame;
        int frames;

        @Override
        public Canvas lockCanvas() {
            frames++;
            frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
            return new Canvas(frame);
        }

        int centre() {
            return frame.getPixel(160, 235);
        }
    }

    /**
     * The system's side of an engine (its window surface and preview flag): WallpaperManager, which
     * attaches engines, does not load on this host.
     */
    @Implements(WallpaperService.Engine.class)
    public static class ShadowEngine {
        static Screen screen;

        @Implementation
        protected SurfaceHolder getSurfaceHolder() {
            return screen;
        }

        @Implementation
        protected boolean isPreview() {
            return false;
        }
    }

    private final TimeZone zone = TimeZone.getDefault();
    private TestWallpaperService service;
    private File dir;

    @Before
    public void setUp() {
        ShadowEngine.screen = new Screen();
        service = Robolectric.buildService(TestWallpaperService.class).create().get();
        dir = service.getDir("Wallpapers", 0);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Moves the local clock to half past the hour (the zone changes, not the clock). */
    private static void clockAt(int hour) {
        int now = LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60;
        TimeZone.setDefault(new SimpleTimeZone((hour * 60 + 30 - now) * 60_000, "test"));
    }

    private void image(String name, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void allImages() throws Exception {
        image("night", NIGHT);
        image("sunset", SUNSET);
        image("day", DAY);
        image("sunrise", SUNRISE);
    }

    @Test
    public void visibleWallpaperDrawsTheHoursImageAndRedrawsWhenTheHourTurns() throws Exception {
        allImages();
        TestWallpaperService.TimeWallpaperEngine engine = (TestWallpaperService.TimeWallpaperEngine) service.onCreateEngine();
        Screen screen = ShadowEngine.screen;
        clockAt(10);
        engine.onVisibilityChanged(true);
        idle();
        assertEquals(1, screen.frames);
        assertEquals(DAY, screen.centre());

        service.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertEquals(1, screen.frames);
        clockAt(20);
        service.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertEquals(2, screen.frames);
        assertEquals(NIGHT, screen.centre());

        engine.onSurfaceDestroyed(screen);
        clockAt(6);
        service.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertEquals(2, screen.frames);
    }

    @Test
    public void eachHourPicksItsImageAndAMissingOneFallsBackToDay() throws Exception {
        allImages();
        TestWallpaperService.TimeWallpaperEngine engine = (TestWallpaperService.TimeWallpaperEngine) service.onCreateEngine();
        for (int hour = 0; hour < 24; hour++) {
            clockAt(hour);
            int expected = hour >= 19 || hour <= 4 ? NIGHT : hour >= 17 ? SUNSET : hour >= 9 ? DAY : SUNRISE;
            assertEquals("hour " + hour, expected, engine.loadWallpaper(service.getResources()).getPixel(0, 0));
        }

        new File(dir, "night.png").delete();
        new File(dir, "sunset.png").delete();
        new File(dir, "sunrise.png").delete();
        for (int hour : new int[]{22, 18, 6}) {
            clockAt(hour);
            assertEquals("hour " + hour, DAY, engine.loadWallpaper(service.getResources()).getPixel(0, 0));
        }

        // With no image at all there is nothing to draw: a black screen and a toast.
        new File(dir, "day.png").delete();
        TestWallpaperService.TimeWallpaperEngine fresh = (TestWallpaperService.TimeWallpaperEngine) service.onCreateEngine();
        clockAt(12);
        assertNull(fresh.loadWallpaper(service.getResources()));
        fresh.drawFrame();
        assertEquals(0xff000000, ShadowEngine.screen.centre());
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
    }
}
