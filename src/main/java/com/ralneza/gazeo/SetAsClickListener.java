/*
 * Serves the Set As row, which is shown only at API 23 and below. It starts the activity's inner
 * DownloadTask on the item's main image URL and closes the sheet.
 */
package com.ralneza.gazeo;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
     * Listener for handling clicks on Set As button.
     */
     public final class SetAsClickListener implements View.OnClickListener {
        public final WallpaperSheetClickListener sheetListener;
        public final BottomSheetDialog sheet;

        public SetAsClickListener(WallpaperSheetClickListener sheetListener, BottomSheetDialog sheet) {
            this.sheetListener = sheetListener;
            this.sheet = sheet;
        }

        @Override
        public final void onClick(View v) {
            // Uses the static itemImageUrl, not currentSelectedUrl, so a selected option image is
            // not what gets passed.
            sheetListener.activity.new DownloadTask().execute(FavDetailActivity.itemImageUrl);
            sheet.dismiss();
        }
    }
