/*
 * Sets the chosen image as both the lock and the home wallpaper when the Both row of the sheet is
 * tapped. The bitmap comes from one of two ImageViews on the shared FavDetailActivity. The
 * applyCount preference is then advanced, which may start an interstitial load through
 * BothScreensAdCallback. WallpaperManager writes the bitmap twice and the sheet is dismissed. All
 * state lives on the activity reached through sheetListener.
 */
package com.ralneza.gazeo;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.IOException;

/**
     * Listener for handling clicks on Both button.
     */
     public final class BothScreensClickListener implements View.OnClickListener {
        /**
         * Source of the activity and the AdRequest, shared with every other row listener of the
         * same sheet.
         */
        public final WallpaperSheetClickListener sheetListener;
        /**
         * The sheet this row belongs to; it is dismissed only after both writes succeed.
         */
        public final BottomSheetDialog sheet;

        public BothScreensClickListener(WallpaperSheetClickListener sheetListener, BottomSheetDialog sheet) {
            this.sheetListener = sheetListener;
            this.sheet = sheet;

        }

        @Override
        public final void onClick(View v) {
            Bitmap b = null;


            // When the selected URL equals the item's main image URL, the full preview is used;
            // otherwise the option thumbnail is used. currentSelectedUrl must be non-null here.
            if (sheetListener.activity.currentSelectedUrl.equals(FavDetailActivity.itemImageUrl)) {
                if (sheetListener.activity.previewImage.getDrawable() != null) {
                    // The cast assumes the ImageView holds a BitmapDrawable; any other drawable
                    // type throws ClassCastException, which is not caught.
                    b = ((BitmapDrawable) sheetListener.activity.previewImage.getDrawable()).getBitmap();
                } else {
                    Toast.makeText(sheetListener.activity, "Please try again",
                            Toast.LENGTH_SHORT).show();
                }
            } else if (sheetListener.activity.optionPreviewIcon.getDrawable() != null) {
                b = ((BitmapDrawable) sheetListener.activity.optionPreviewIcon.getDrawable()).getBitmap();
            } else {
                Toast.makeText(sheetListener.activity, "Please try again",
                        Toast.LENGTH_SHORT).show();
            }

            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(sheetListener.activity);
            // b is still null when the chosen ImageView had no drawable, so nothing is written.
            if (b != null) {
                try {
                    // setBitmap with a which-flag needs API 24 (N), so the counter, the ad and
                    // both writes sit inside this gate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        SharedPreferences preferences = sheetListener.activity.getPreferences(Context.MODE_PRIVATE);
                        // The stored count is copied into the activity field, so the increment
                        // below updates both.
                        sheetListener.activity.applyCount = preferences.getInt("applyCount", 0);

                        // Same shared applyCount cycle: 0 to 1, 1 to 2, and 2 resets to 1 and
                        // calls InterstitialAd.load for non-subscribers.
                        if (sheetListener.activity.applyCount >= 2) {
                            // Any stored value of 2 or more, including one written by another row,
                            // takes this reset branch.
                            sheetListener.activity.saveIntPref("applyCount", 1);

                            if (!sheetListener.activity.isSubscribed()) {

                                // Loading is asynchronous: the wallpaper writes below run without
                                // waiting, and BothScreensAdCallback shows the ad once it arrives.
                                InterstitialAd.load(sheetListener.activity,
                                        "ca-app-pub-0000000000000000~0000000000",
                                        sheetListener.adRequest,
                                        new BothScreensAdCallback(this));
                            }

                        } else {
                            // Pre-increment, so a read of 0 stores 1 and leaves the field at 1.
                            sheetListener.activity.saveIntPref("applyCount", ++sheetListener.activity.applyCount);

                        }
                        // Lock is set first. If it throws IOException, home is skipped and only
                        // the error toast shows, leaving the first call's effect in place.
                        myWallpaperManager.setBitmap(b, null, true, WallpaperManager.FLAG_LOCK);


                        myWallpaperManager.setBitmap(b, null, true, WallpaperManager.FLAG_SYSTEM);


                        Toast.makeText(sheetListener.activity, "Wallpaper Set Successfully!", Toast.LENGTH_SHORT).show();
                        // Reached only when both writes returned without IOException.
                        sheet.dismiss();
                    }
                } catch (IOException e) {
                    // Covers an IOException from either setBitmap call; the sheet is not dismissed
                    // on this path.
                    Toast.makeText(sheetListener.activity, "Something Went Wrong!",
                            Toast.LENGTH_SHORT).show();

                    e.printStackTrace();
                }
            } else {
                Toast.makeText(sheetListener.activity, "Please try again",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
