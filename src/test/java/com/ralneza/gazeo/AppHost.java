package com.ralneza.gazeo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of the start (README): launches the launcher activity as the device would,
 * launches each activity the current one starts, and saves a PNG of the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone's density, the one the placeholder art is drawn for.
@Config(qualifiers = "xxhdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        // The device creates the manifest's content providers at process start; Robolectric only
        // when one is first resolved.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ralneza.gazeo.com.squareup.picasso");
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int step = 0; step < 200; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Intents for the system (the permission request) have no component here.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
            Thread.sleep(10);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: reached " + screen.getClass().getSimpleName() + ", screen saved to " + png.getAbsolutePath());
    }
}
