/*
 * Sets the chosen image as the home-screen wallpaper when the Home Screen row of the sheet is
 * tapped. It picks a bitmap from the activity's preview or its option thumbnail and advances the
 * shared applyCount preference. That step may start an interstitial load whose result
 * HomeScreenAdCallback shows. It then writes the bitmap with FLAG_SYSTEM and closes the sheet. It
 * keeps no state of its own beyond the two references it was built with.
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
     * Listener for handling clicks on Home Screen button.
     */
     public final class HomeScreenClickListener implements View.OnClickListener {
        public final WallpaperSheetClickListener sheetListener;
        public final BottomSheetDialog sheet;

        public HomeScreenClickListener(WallpaperSheetClickListener sheetListener, BottomSheetDialog sheet) {
            this.sheetListener = sheetListener;
            this.sheet = sheet;
        }

        @Override
        public final void onClick(View v) {
            // Assigned only inside the API gate below.
            SharedPreferences preferences;
            Bitmap b = null;


            // Main image versus option thumbnail is decided by string equality of the URLs; a null
            // currentSelectedUrl throws NullPointerException.
            if (sheetListener.activity.currentSelectedUrl.equals(FavDetailActivity.itemImageUrl)) {
                if (sheetListener.activity.previewImage.getDrawable() != null) {
                    // Assumes a BitmapDrawable; another drawable class would fail the cast with an
                    // uncaught ClassCastException.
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
            // A null b means neither chosen ImageView supplied a drawable.
            if (b != null) {
                try {
                    // Everything that applies the wallpaper is limited to API 24 and up, where the
                    // setBitmap overload taking a which-flag exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        preferences = sheetListener.activity.getPreferences(Context.MODE_PRIVATE);
                        // A missing key reads as 0, which starts the cycle described below.
                        sheetListener.activity.applyCount = preferences.getInt("applyCount", 0);

                        // Counter cycle from 0: the first apply saves 1, the second saves 2, and
                        // the third reads 2, resets it to 1 and loads the interstitial for non-subscribers.
                        // After that every second apply triggers it.
                        if (sheetListener.activity.applyCount >= 2) {
                            // The >= test also folds any stored value above 2 back to 1.
                            sheetListener.activity.saveIntPref("applyCount", 1);

                            if (!sheetListener.activity.isSubscribed()) {

                                // The load is not awaited; the wallpaper is set immediately and
                                // the ad appears whenever the callback fires.
                                InterstitialAd.load(sheetListener.activity,
                                        "ca-app-pub-0000000000000000~0000000000",
                                        sheetListener.adRequest,
                                        new HomeScreenAdCallback(this));
                            }

                        } else {
                            // ++ raises the activity field first, so the saved value and the field
                            // agree.
                            sheetListener.activity.saveIntPref("applyCount", ++sheetListener.activity.applyCount);

                        }
                        // FLAG_SYSTEM targets only the home screen; allowBackup is true and the
                        // null crop hint uses the whole bitmap.
                        myWallpaperManager.setBitmap(b, null, true, WallpaperManager.FLAG_SYSTEM);

                        Toast.makeText(sheetListener.activity, "Wallpaper Set Successfully!", Toast.LENGTH_SHORT).show();
                        // Dismissal happens only on success; on IOException the sheet stays open.
                        sheet.dismiss();
                    }
                } catch (IOException e) {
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
