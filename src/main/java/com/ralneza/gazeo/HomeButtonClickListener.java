/*
 * Handles the sheet's homeButton control by showing a short toast and closing the sheet. It
 * touches no wallpaper, preference or ad state.
 */
package com.ralneza.gazeo;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
     * Listener for handling clicks on Home button.
     */
     public final class HomeButtonClickListener implements View.OnClickListener {
        public final WallpaperSheetClickListener sheetListener;
        public final BottomSheetDialog sheet;

        public HomeButtonClickListener(WallpaperSheetClickListener sheetListener, BottomSheetDialog sheet) {
            this.sheetListener = sheetListener;
            this.sheet = sheet;
        }

        @Override
        public final void onClick(View v) {
            Toast.makeText(sheetListener.activity, "Clicked on Home!", Toast.LENGTH_SHORT).show();

            // The sheet passed at construction is the one built during the same
            // WallpaperSheetClickListener click.
            sheet.dismiss();
        }
    }
