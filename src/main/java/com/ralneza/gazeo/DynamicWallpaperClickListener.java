package com.ralneza.gazeo;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.writer.PublicDirectoryPath;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Listener for handling clicks on the Dynamic wallpaper row. Unpaid users are sent to ProActivity.
 * Subscribers get the image and its variants written as the files TestWallpaperService draws by
 * the hour (day, sunrise, sunset, night), then the live wallpaper chooser with that service.
 */
public final class DynamicWallpaperClickListener implements View.OnClickListener {
    public final WallpaperSheetClickListener sheetListener;
    public final BottomSheetDialog sheet;

    public DynamicWallpaperClickListener(WallpaperSheetClickListener sheetListener, BottomSheetDialog sheet) {
        this.sheetListener = sheetListener;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        if (!sheetListener.activity.isSubscribed()) {
            sheetListener.activity.startActivity(new Intent(sheetListener.activity, ProActivity.class));
            return;
        }
        new DynamicWallpaperTask().execute(FavDetailActivity.itemImageUrl, FavDetailActivity.option1Url,
                FavDetailActivity.option2Url, FavDetailActivity.option3Url);
    }

    /** Copies the URLs to day.png, sunrise.png, sunset.png and night.png where the service reads. */
    public final class DynamicWallpaperTask extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... f_url) {
            // The service reads the app-private "Wallpapers" directory from Android 11 on, and
            // Pictures/Gazeo before.
            File folder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? sheetListener.activity.getDir("Wallpapers", Context.MODE_PRIVATE)
                    : new File(PublicDirectoryPath.withSuffix(Environment.DIRECTORY_PICTURES, new StringBuilder(), "/Gazeo"));
            folder.mkdirs();
            String[] names = {"day.png", "sunrise.png", "sunset.png", "night.png"};
            boolean copied = true;
            for (int i = 0; i < names.length; i++) {
                File f = new File(folder, names[i]);
                // A missing variant leaves no file, so the service falls back to day.png.
                f.delete();
                if (f_url[i] == null) {
                    continue;
                }
                try {
                    InputStream input = new BufferedInputStream(new URL(f_url[i]).openStream(), 8192);
                    OutputStream output = new FileOutputStream(f);
                    byte data[] = new byte[1024];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    f.delete();
                    copied = false;
                }
            }
            return copied;
        }

        @Override
        protected void onPostExecute(Boolean copied) {
            sheet.dismiss();
            if (!copied) {
                Toast.makeText(sheetListener.activity, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(sheetListener.activity, TestWallpaperService.class));
            sheetListener.activity.startActivity(intent);
        }
    }
}
