/*
 * Live wallpaper that draws one still image chosen by the hour of day, scaled to cover the screen
 * and panned by the launcher's scroll offsets. TimeWallpaperEngine redraws when the offsets
 * change, when it becomes visible, and when a time broadcast shows that the hour changed.
 * drawFrame asks loadWallpaper for a bitmap. loadWallpaper decodes a new source only when the hour
 * differs from the cached one, and rescales when the hour or the screen size differs, keeping the
 * bitmaps and keys in engine fields. Images come from app-private storage on Android 11 and later,
 * and from the public Pictures folder before that.
 */
package com.ralneza.gazeo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.io.File;
import java.util.Calendar;

public class TestWallpaperService extends WallpaperService {

    @Override
    public final Engine onCreateEngine() {
        // Each call creates a new engine, so every engine keeps its own bitmaps, keys and
        // receiver.
        return new TimeWallpaperEngine();
    }

    public final class TimeWallpaperEngine extends Engine {

        /**
         * Bound to the looper of the thread that constructs the engine. drawTask is posted and
         * removed through it.
         */
        public final Handler handler = new Handler();
        /**
         * Non-null only between registering and unregistering. It is nulled afterwards so it is
         * never unregistered twice, which would throw IllegalArgumentException.
         */
        public BroadcastReceiver timeReceiver = null;
        /**
         * Scroll offsets in the 0 to 1 range, where 0.5 centres the image on each axis.
         */
        public float offX = 0.5f;
        public float offY = 0.5f;
        /**
         * sbitmap is the decoded source at its own size. sizedBitmap is the scaled copy that is
         * actually drawn.
         */
        public Bitmap sbitmap = null;
        public Bitmap sizedBitmap = null;
        // Hour and screen size the cached bitmap was built for
        public int org = -1;
        public int org1 = -1;
        public int org2 = -1;

        @Override
        public final void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep,
                                     int xPixels, int yPixels) {
            // The offsets are stored first, because drawFrame reads them, and then the frame is
            // redrawn at once.
            offX = xOffset;
            offY = yOffset;
            drawFrame();
        }

        /**
         * Posted when the engine becomes visible so the first frame is drawn through the handler.
         */
        public final Runnable drawTask = new Runnable() {

            @Override
            public final void run() {
                drawFrame();
            }
        };

        public final void drawFrame() {
            // The preview ignores scrolling and always centres the image.
            if (isPreview()) {
                offY = 0.5f;
                offX = 0.5f;
            }
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            try {
                c = holder.lockCanvas();
                // No canvas while the surface is not created yet or already destroyed.
                if (c == null) {
                    return;
                }
                // Opaque black fill, so areas the bitmap does not cover don't keep the previous
                // frame.
                c.drawColor(0xff000000);
                final Resources resources = getResources();
                final DisplayMetrics metrics = resources.getDisplayMetrics();
                final Bitmap bitmap = loadWallpaper(resources);
                if (bitmap != null) {
                    // The scaled bitmap is at least screen-sized, so the difference is zero or
                    // negative. For example, a 1080-pixel screen, a 1620-pixel bitmap and offX 0.5
                    // give -270.
                    float offBX = (metrics.widthPixels - bitmap.getWidth()) * offX;
                    float offBY = (metrics.heightPixels - bitmap.getHeight()) * offY;
                    // The translate runs in scaled space, so the final x is 1.1 × (offBX − 50).
                    // The -270 from above lands at -352 pixels.
                    c.scale(1.1f, 1.1f);
                    c.translate(-50, -5);
                    c.drawBitmap(bitmap, offBX, offBY, new Paint(Paint.FILTER_BITMAP_FLAG));
                } else {
                    // With no bitmap, only the black fill is posted.
                    Toast.makeText(TestWallpaperService.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
            } finally {
                // The finally block posts the canvas even if drawing throws, but only when
                // lockCanvas returned one.
                if (c != null) {
                    holder.unlockCanvasAndPost(c);
                }
            }
            // Drops any drawTask still queued from onVisibilityChanged, since a frame was just
            // drawn.
            handler.removeCallbacks(drawTask);
        }

        public final Bitmap loadWallpaper(Resources resources) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            // Hour from 0 to 23 in the default time zone.
            int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // The source is decoded only when the hour differs from org. org changes only after a
            // successful rescale, so a failed decode is retried on the next call.
            if (org != currentHour) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Hour bands: night is 19–23 and 0–4, sunset is 17–18, day is 9–16 and sunrise
                    // is 5–8. Each band except day falls back to day.png when its own file is
                    // missing.
                    if (currentHour >= 19 || currentHour <= 4) {
                        ContextWrapper cw = new ContextWrapper(getApplicationContext());
                        // App-private directory named "Wallpapers", the same name
                        // VideoWallpaperService reads video.mp4 from.
                        File directory = cw.getDir("Wallpapers", Context.MODE_PRIVATE);
                        if (!directory.exists()) {
                            directory.mkdir();
                        }
                        if (FileHelper.exists(directory, "night.png")) {
                            sbitmap = BitmapFactory.decodeFile(directory + "/night.png");
                        } else {
                            sbitmap = BitmapFactory.decodeFile(directory + "/day.png");
                        }
                    } else {
                        if (currentHour >= 17) {
                            ContextWrapper cw = new ContextWrapper(getApplicationContext());
                            File directory = cw.getDir("Wallpapers", Context.MODE_PRIVATE);
                            if (!directory.exists()) {
                                directory.mkdir();
                            }
                            if (FileHelper.exists(directory, "sunset.png")) {
                                sbitmap = BitmapFactory.decodeFile(directory + "/sunset.png");
                            } else {
                                sbitmap = BitmapFactory.decodeFile(directory + "/day.png");
                            }
                        } else {
                            // The day band decodes day.png without an existence check. decodeFile
                            // returns null when the file is missing or can't be decoded, which
                            // leaves sbitmap null.
                            if (currentHour >= 9) {
                                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                                File directory = cw.getDir("Wallpapers", Context.MODE_PRIVATE);
                                if (!directory.exists()) {
                                    directory.mkdir();
                                }
                                File file = new File(directory, "day.png");
                                sbitmap = BitmapFactory.decodeFile(directory + "/day.png");
                            } else {
                                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                                File directory = cw.getDir("Wallpapers", Context.MODE_PRIVATE);
                                if (!directory.exists()) {
                                    directory.mkdir();
                                }
                                if (FileHelper.exists(directory, "sunrise.png")) {
                                    sbitmap = BitmapFactory.decodeFile(directory + "/sunrise.png");
                                } else {
                                    sbitmap = BitmapFactory.decodeFile(directory + "/day.png");
                                }
                            }
                        }
                    }
                } else {
                    // Before Android 11, images are read from the Gazeo folder inside the public
                    // Pictures directory.
                    if (currentHour >= 19 || currentHour <= 4) {
                        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Gazeo";
                        File directoryA = new File(path);
                        if (FileHelper.exists(directoryA, "night.png")) {
                            sbitmap = BitmapFactory.decodeFile(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES) + "/Gazeo/night.png");
                        } else {
                            sbitmap = BitmapFactory.decodeFile(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES) + "/Gazeo/day.png");
                        }
                    } else {
                        if (currentHour >= 17) {
                            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Gazeo";
                            File directoryA = new File(path);
                            if (FileHelper.exists(directoryA, "sunset.png")) {
                                sbitmap = BitmapFactory.decodeFile(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES) + "/Gazeo/sunset.png");
                            } else {
                                sbitmap = BitmapFactory.decodeFile(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES) + "/Gazeo/day.png");
                            }
                        } else {
                            // As in the other path, day.png is decoded directly with no existence
                            // check.
                            if (currentHour >= 9) {
                                sbitmap = BitmapFactory.decodeFile(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES) + "/Gazeo/day.png");
                            } else {
                                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Gazeo";
                                File directoryA = new File(path);
                                if (FileHelper.exists(directoryA, "sunrise.png")) {
                                    sbitmap = BitmapFactory.decodeFile(Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES) + "/Gazeo/sunrise.png");
                                } else {
                                    sbitmap = BitmapFactory.decodeFile(Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES) + "/Gazeo/day.png");
                                }
                            }
                        }
                    }
                }
            }
            // A screen-size change with the same hour, such as a rotation, rescales the already
            // decoded sbitmap without reading the file again.
            if (org != currentHour || org1 != width || org2 != height) {
                if (sbitmap != null) {
                    int bitmapWidth = sbitmap.getWidth();
                    int bitmapHeight = sbitmap.getHeight();
                    float widthRatio = (float) width / (float) bitmapWidth;
                    float heightRatio = (float) height / (float) bitmapHeight;
                    // The larger ratio makes the image cover the screen. For a 1080×2400 screen
                    // and a 2000×2000 image, the ratios are 0.54 and 1.2, so the scale is 1.2 and
                    // the result is 2400×2400.
                    float scale = Math.max(widthRatio, heightRatio);
                    int scaledWidth = (int) (bitmapWidth * scale);
                    int scaledHeight = (int) (bitmapHeight * scale);
                    sizedBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(sizedBitmap);

                    // Create a matrix for the scaling of the bitmap
                    Matrix matrix = new Matrix();
                    matrix.preScale(scale, scale);
                    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                    paint.setFilterBitmap(true);
                    canvas.drawBitmap(sbitmap, matrix, paint);
                    // The keys are recorded only here, after a successful rescale.
                    org = currentHour;
                    org1 = width;
                    org2 = height;
                } else {
                    // The previous sizedBitmap is still returned, so it may be null or belong to
                    // an earlier hour or screen size.
                    Toast.makeText(TestWallpaperService.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
            }
            // Null until the first successful rescale, in which case drawFrame shows its own toast
            // too.
            return sizedBitmap;
        }

        @Override
        public final void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Stops queued draws and the time receiver when the surface goes away.
            handler.removeCallbacks(drawTask);
            if (timeReceiver != null) {
                unregisterReceiver(timeReceiver);
                timeReceiver = null;
            }
        }

        @Override
        public final void onVisibilityChanged(boolean visible) {
            if (visible) {
                // The first frame is drawn through the handler rather than inline.
                handler.post(drawTask);
                // TIME_TICK arrives each minute and can be received only by receivers registered
                // at runtime. TIME_CHANGED and TIMEZONE_CHANGED cover manual clock and zone
                // changes.
                final IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
                filter.addAction(Intent.ACTION_TIME_CHANGED);
                filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
                timeReceiver = new BroadcastReceiver() {
                    // The receiver has its own org, set to the hour at registration and separate
                    // from the engine's cache key.
                    public int org = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

                    @Override
                    public final void onReceive(Context context, Intent intent) {
                        final int temp = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        // Redraws only when the hour differs, so minute ticks within an hour do
                        // nothing. The redraw then sees a new hour in loadWallpaper and decodes
                        // the matching image.
                        if (org != temp) {
                            drawFrame();
                        }
                        // Updated on every broadcast, so each hour change triggers one redraw.
                        org = temp;
                    }
                };
                registerReceiver(timeReceiver, filter);
            } else {
                // When hidden, queued draws are cancelled and the receiver is unregistered, so no
                // redraws run while invisible.
                handler.removeCallbacks(drawTask);
                if (timeReceiver != null) {
                    unregisterReceiver(timeReceiver);
                    timeReceiver = null;
                }
            }
        }
    }
}
