/*
 * Sets the chosen image as the lock-screen wallpaper when the Lock Screen row is tapped. The flow
 * matches the Home Screen row: a bitmap from one of the activity's two ImageViews and one step of
 * the shared applyCount cycle, with a possible interstitial load through LockScreenAdCallback. It
 * ends with one setBitmap call using FLAG_LOCK and a success toast before the sheet closes.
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
     * Listener for handling clicks on Lock Screen button.
     */
     public final class LockScreenClickListener implements View.OnClickListener {
        /**
         * Gives access to the activity's views, counter, subscription check and AdRequest.
         */
        public final WallpaperSheetClickListener sheetListener;
        public final BottomSheetDialog sheet;

        public LockScreenClickListener(WallpaperSheetClickListener sheetListener, BottomSheetDialog sheet) {
            this.sheetListener = sheetListener;
            this.sheet = sheet;

        }

        @Override
        public final void onClick(View v) {
            Bitmap b = null;

            // Equality with itemImageUrl selects previewImage; any other selection uses
            // optionPreviewIcon.
            if (sheetListener.activity.currentSelectedUrl.equals(FavDetailActivity.itemImageUrl)) {
                if (sheetListener.activity.previewImage.getDrawable() != null) {
                    // The cast to BitmapDrawable is a precondition; other drawable types throw
                    // ClassCastException outside the catch.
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
            // Without a bitmap only the retry toast appears, and no preference or ad work happens.
            if (b != null) {
                try {
                    // The sheet builder hides this row at API 23 and below, and this gate matches
                    // the API 24 requirement of the flagged setBitmap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        SharedPreferences preferences = sheetListener.activity.getPreferences(Context.MODE_PRIVATE);
                        // The default of 0 covers a first run with no saved key.
                        sheetListener.activity.applyCount = preferences.getInt("applyCount", 0);

                        // Reads of 0 or 1 are incremented and saved. A read of 2 resets to 1, so
                        // InterstitialAd.load runs on the 3rd, 5th, 7th apply for non-subscribers.
                        if (sheetListener.activity.applyCount >= 2) {
                            // The reset happens before the subscription check, so subscribers
                            // cycle the counter too.
                            sheetListener.activity.saveIntPref("applyCount", 1);

                            if (!sheetListener.activity.isSubscribed()) {

                                InterstitialAd.load(sheetListener.activity,
                                        "ca-app-pub-0000000000000000~0000000000",
                                        sheetListener.adRequest,
                                        new LockScreenAdCallback(this));
                            }

                        } else {
                            // Pre-increment keeps the activity field and the saved value equal.
                            sheetListener.activity.saveIntPref("applyCount", ++sheetListener.activity.applyCount);

                        }
                        // Only the lock screen is written; the home wallpaper is left as it was.
                        myWallpaperManager.setBitmap(b, null, true, WallpaperManager.FLAG_LOCK);


                        Toast.makeText(sheetListener.activity, "Wallpaper Set Successfully!", Toast.LENGTH_SHORT).show();
                        sheet.dismiss();
                    }
                } catch (IOException e) {
                    // Raised by setBitmap; the sheet is left open and the counter change already
                    // saved is kept.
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
