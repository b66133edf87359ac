/*
 * Checks that the video wallpaper engine plays the applied clip in a loop on its surface, and that
 * it releases the player when the surface is destroyed. The Player shadow keeps the surface and
 * scaling mode the engine passes to MediaPlayer. setUp names each file-descriptor source by the
 * file's bytes, so the clip written to the Wallpapers directory is recognised as the media
 * registered there. A second test shows that an engine with no clip still creates a player and
 * releases it.
 */
package com.ralneza.gazeo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.Surface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoWallpaperServiceTest.Player.class)
public class VideoWallpaperServiceTest {

    /** Robolectric's player, also keeping the surface and scaling mode it is given. */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        /**
         * The last surface given, compared by identity with the holder's surface.
         */
        Surface surface;
        int scalingMode;

        @Implementation
        protected void setSurface(Surface surface) {
            this.surface = surface;
        }

        @Implementation
        protected void setVideoScalingMode(int mode) {
            scalingMode = mode;
        }
    }

    private VideoWallpaperService service;

    @Before
    public void setUp() {
        service = Robolectric.buildService(VideoWallpaperService.class).create().get();
        // A file descriptor source is named by the file's bytes, so the player can tell which file it got.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            ByteBuffer bytes = ByteBuffer.allocate(64);
            try {
                new FileInputStream(fd).getChannel().read(bytes, offset);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return new String(bytes.array(), 0, bytes.position(), StandardCharsets.UTF_8);
        });
        // Registers that name with a 3000 ms duration and no preparation delay, so a player given
        // the file can prepare and start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("applied clip"), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void appliedVideoLoopsOnTheWallpaperUntilItsSurfaceGoes() throws Exception {
        // The path FavVideoDetailActivity's apply writes.
        try (FileOutputStream out = new FileOutputStream(new File(service.getDir("Wallpapers", 0), "video.mp4"))) {
            out.write("applied clip".getBytes(StandardCharsets.UTF_8));
        }
        VideoWallpaperService.VideoWallpaperEngine engine = (VideoWallpaperService.VideoWallpaperEngine) service.onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        MediaPlayer player = engine.player;
        // STARTED with looping on shows that the engine prepared, started and looped the clip.
        assertEquals(State.STARTED, shadowOf(player).getState());
        assertTrue(player.isLooping());
        Player shadow = Shadow.extract(player);
        // The player draws onto the wallpaper's own surface, the same object the holder returns.
        assertSame(engine.getSurfaceHolder().getSurface(), shadow.surface);
        assertEquals(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING, shadow.scalingMode);

        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        // END is the player's state after release.
        assertEquals(State.END, shadowOf(player).getState());
        // The engine also clears its player field.
        assertNull(engine.player);
    }

    @Test
    public void withNoAppliedVideoThePlayerStaysEmptyAndIsStillReleased() {
        VideoWallpaperService.VideoWallpaperEngine engine = (VideoWallpaperService.VideoWallpaperEngine) service.onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        MediaPlayer player = engine.player;
        // IDLE means no data source was set: with no video.mp4, the engine creates a player but
        // loads nothing into it.
        assertEquals(State.IDLE, shadowOf(player).getState());

        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        // A player that never loaded is released all the same.
        assertEquals(State.END, shadowOf(player).getState());
    }
}
