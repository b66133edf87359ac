/*
 * Live wallpaper that plays video.mp4 from the app-private "Wallpapers" directory in a loop on the
 * wallpaper surface. The engine creates a MediaPlayer when the surface is created and stops and
 * releases it when the surface is destroyed. player is null before the first surface and after
 * each destroy.
 */
package com.ralneza.gazeo;

import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class VideoWallpaperService extends WallpaperService {
    @Override
    public final Engine onCreateEngine() {
        return new VideoWallpaperEngine();
    }

    public final class VideoWallpaperEngine extends Engine {
        public MediaPlayer player;
        public VideoWallpaperEngine() {
            Log.i("Gazeo", "( VideoEngine )");
        }
        @Override
        public final void onSurfaceCreated(SurfaceHolder holder) {
            Log.i("Gazeo", "onSurfaceCreated");
            player = new MediaPlayer();
            // The player renders into the wallpaper's surface.
            player.setSurface(holder.getSurface());
            player.reset();
            try {
                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                File directory = cw.getDir("Wallpapers",Context.MODE_PRIVATE);
                File file = new File(directory, "video.mp4");
                // When video.mp4 is absent, this constructor throws FileNotFoundException, an
                // IOException. Control then goes to the catch, and the player stays created but
                // without a source.
                FileInputStream stream = new FileInputStream(file);
                if (file.exists()) {
                    Toast.makeText(getApplicationContext(), "Exists!", Toast.LENGTH_SHORT).show();
                    player.setDataSource(stream.getFD());
                    // The player holds its own descriptor once the source is set.
                    stream.close();
                    player.setLooping(true);
                    // Fills the whole surface while keeping the aspect ratio, cropping whatever
                    // overflows.
                    player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    // prepare blocks until the file is ready, and start is valid only after it.
                    player.prepare();
                    player.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onSurfaceDestroyed(SurfaceHolder holder) {
            Log.i("Gazeo", "( INativeWallpaperEngine ): onSurfaceDestroyed");
            // The null check skips teardown when no player exists, and nulling after release keeps
            // a later destroy from touching a released player.
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        }
    }
}
