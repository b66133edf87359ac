/*
 * Shows the set_wallpaper_bottomsheet layout in a Material bottom sheet dialog, inflating it
 * without attaching it to the container and adding no listeners to its views.
 */
package com.ralneza.gazeo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SetWallpaperBottomSheet extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.set_wallpaper_bottomsheet, container, false);
    }
}
