/*
 * Builds a fresh bottom sheet on each click and inflates its layout. It styles the sheet for the
 * item's dark or light flag and the user's subscription, hides rows the API level cannot serve,
 * and attaches one row listener per action. Each row listener receives this instance and the new
 * sheet, and reads activity and adRequest from its fields. The sheet's text views are also stored
 * on the activity, replacing the previous sheet's references each time this runs.
 */
package com.ralneza.gazeo;

import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Builds and shows the set-wallpaper sheet. The child listeners reach the activity and ad request
 * through this instance's fields.
 */
public final class WallpaperSheetClickListener implements View.OnClickListener {

    /**
     * Host activity; it supplies views, static item data, the subscription check and the counter
     * used by the row listeners.
     */
    public final FavDetailActivity activity;
    /**
     * Passed unchanged to InterstitialAd.load by the Home Screen, Lock Screen and Both rows.
     */
    public final AdRequest adRequest;

    public WallpaperSheetClickListener(FavDetailActivity activity, AdRequest adRequest) {
        this.activity = activity;
        this.adRequest = adRequest;
    }

    @Override
    public final void onClick(View v) {
        // A new dialog on every click, so each row listener closes the sheet it came from.
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        // With a non-null root, LayoutInflater attaches the layout to it and returns the root.
        // With a null root it returns the inflated layout itself, so what sheetView is depends on
        // whether the activity has a bottomSheetContainer view.
        View sheetView = LayoutInflater.from(activity).inflate(R.layout.
                        set_wallpaper_bottomsheet,
                (LinearLayout) activity.findViewById(R.id.bottomSheetContainer));

        // The homeButton is a separate control from the homeScreenLL row; its listener only toasts
        // and closes the sheet.
        sheetView.findViewById(R.id.homeButton).setOnClickListener(new HomeButtonClickListener(this, sheet));

        // Stored on the activity, replacing the references from any earlier sheet.
        activity.applyWallpaperText = sheetView.findViewById(R.id.applyWallpaperTV);

        View view = sheetView.findViewById(R.id.view);

        activity.homeScreenText = sheetView.findViewById(R.id.homeScreenTV);

        activity.lockScreenText = sheetView.findViewById(R.id.lockScreenTV);

        activity.bothText = sheetView.findViewById(R.id.bothTV);

        activity.setAsText = sheetView.findViewById(R.id.setAsTV);
        activity.dynamicWallpaperLayout = sheetView.findViewById(R.id.dynamic_wallpaperRL);
        // These card and text references are local and used only for the styling below.
        CardView dynamic_wallpaper_CV = sheetView.findViewById(R.id.dynamic_wallpaper_CV);
        TextView dynamic_wallpaper_TV = sheetView.findViewById(R.id.dynamic_wallpaper_TV);
        CardView homeButtonCV = sheetView.findViewById(R.id.homeButtonCV);
        CardView lockButtonCV = sheetView.findViewById(R.id.lockButtonCV);
        CardView bothButtonCV = sheetView.findViewById(R.id.bothButtonCV);
        CardView setAsButtonCV = sheetView.findViewById(R.id.setAsButtonCV);
        View bottomSheetProIcon = sheetView.findViewById(R.id.set_wallpaper_bottomsheet_pro_icon);

        // The dynamic wallpaper row appears when at least one of the three static option URLs is
        // set. When all three are null it is hidden with GONE, which also removes its space.
        if (FavDetailActivity.option1Url == null && FavDetailActivity.option2Url == null
                && FavDetailActivity.option3Url == null) {
            activity.dynamicWallpaperLayout.setVisibility(View.GONE);
        } else {
            activity.dynamicWallpaperLayout.setVisibility(View.VISIBLE);
        }

        // Show "Pro" icon accordingly
        if (activity.isSubscribed()) {
            // INVISIBLE keeps the icon's space, so the layout does not shift between subscribers
            // and others.
            bottomSheetProIcon.setVisibility(View.INVISIBLE);
        } else {
            bottomSheetProIcon.setVisibility(View.VISIBLE);
        }

        // Change Colors according to Dark and Light Theme
        if (FavDetailActivity.itemDarkFlag.toLowerCase().contains("yes")) {
            // itemDarkFlag must be non-null; any value containing yes in any letter case selects
            // this palette.
            sheetView.findViewById(R.id.bottomSheetContainer).setBackground(ContextCompat.getDrawable(activity, R.drawable.set_wallpaper_bottomsheet_background));
            activity.applyWallpaperText.setTextColor(Color.parseColor("#CECECE"));
            view.setBackgroundColor(Color.parseColor("#343434"));
            if (activity.isSubscribed()) {
                // Subscribers get a transparent layout with a plain card color; non-subscribers
                // get a drawable background instead.
                activity.dynamicWallpaperLayout.setBackgroundColor(Color.parseColor("#00000000"));
                dynamic_wallpaper_CV.setCardBackgroundColor(Color.parseColor("#1B1D3D"));
            } else {
                activity.dynamicWallpaperLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.dynamic_wallpaper_linear_layout_bg));
                dynamic_wallpaper_CV.setCardBackgroundColor(Color.parseColor("#1C1923"));
            }
            dynamic_wallpaper_TV.setTextColor(Color.parseColor("#FFFFFF"));

            // All four action cards and their texts receive one shared color, and the other branch
            // sets the same views, so each sheet is fully styled whichever flag applies.
            homeButtonCV.setCardBackgroundColor(Color.parseColor("#1B1D3D"));
            lockButtonCV.setCardBackgroundColor(Color.parseColor("#1B1D3D"));
            bothButtonCV.setCardBackgroundColor(Color.parseColor("#1B1D3D"));
            setAsButtonCV.setCardBackgroundColor(Color.parseColor("#1B1D3D"));

            activity.homeScreenText.setTextColor(Color.parseColor("#FFFFFF"));
            activity.lockScreenText.setTextColor(Color.parseColor("#FFFFFF"));
            activity.bothText.setTextColor(Color.parseColor("#FFFFFF"));
            activity.setAsText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // Light palette, applied to the same set of views as the dark branch but with the
            // light drawables.
            sheetView.findViewById(R.id.bottomSheetContainer).setBackground(ContextCompat.getDrawable(activity, R.drawable.set_wallpaper_bottomsheet_background_white));
            activity.applyWallpaperText.setTextColor(Color.parseColor("#3C3C3C"));
            view.setBackgroundColor(Color.parseColor("#E3E3E3"));
            if (activity.isSubscribed()) {
                activity.dynamicWallpaperLayout.setBackgroundColor(Color.parseColor("#00000000"));
                dynamic_wallpaper_CV.setCardBackgroundColor(Color.parseColor("#EFE7FB"));
            } else {
                activity.dynamicWallpaperLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.dynamic_wallpaper_linear_layout_bg_light));
                dynamic_wallpaper_CV.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            dynamic_wallpaper_TV.setTextColor(Color.parseColor("#0C0C0C"));

            homeButtonCV.setCardBackgroundColor(Color.parseColor("#EFE7FB"));
            lockButtonCV.setCardBackgroundColor(Color.parseColor("#EFE7FB"));
            bothButtonCV.setCardBackgroundColor(Color.parseColor("#EFE7FB"));
            setAsButtonCV.setCardBackgroundColor(Color.parseColor("#EFE7FB"));

            activity.homeScreenText.setTextColor(Color.parseColor("#0C0C0C"));
            activity.lockScreenText.setTextColor(Color.parseColor("#0C0C0C"));
            activity.bothText.setTextColor(Color.parseColor("#0C0C0C"));
            activity.setAsText.setTextColor(Color.parseColor("#0C0C0C"));
        }

        // At API 23 and below WallpaperManager has no lock-screen target, so Lock and Both are
        // removed and Set As, which hands the image URL to DownloadTask, is offered instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            //disable lock
            sheetView.findViewById(R.id.lockScreenLL).setVisibility(View.GONE);
            sheetView.findViewById(R.id.bothLL).setVisibility(View.GONE);
            sheetView.findViewById(R.id.setAsLL).setVisibility(View.VISIBLE);
        } else {
            //enable lock
            sheetView.findViewById(R.id.lockScreenLL).setVisibility(View.VISIBLE);
            // From API 24 the direct Lock and Both rows replace Set As.
            sheetView.findViewById(R.id.bothLL).setVisibility(View.VISIBLE);
            sheetView.findViewById(R.id.setAsLL).setVisibility(View.GONE);
        }

        // Listeners are attached to every row, hidden ones included; a GONE view receives no
        // clicks.
        sheetView.findViewById(R.id.setAsLL).setOnClickListener(new SetAsClickListener(this, sheet));
        sheetView.findViewById(R.id.homeScreenLL).setOnClickListener(new HomeScreenClickListener(this, sheet));
        sheetView.findViewById(R.id.lockScreenLL).setOnClickListener(new LockScreenClickListener(this, sheet));
        sheetView.findViewById(R.id.bothLL).setOnClickListener(new BothScreensClickListener(this, sheet));
        // The dynamic row gets its listener even when it was hidden above.
        activity.dynamicWallpaperLayout.setOnClickListener(new DynamicWallpaperClickListener(this, sheet));


        // The content must be set before show, so the dialog opens with this layout.
        sheet.setContentView(sheetView);
        sheet.show();
    }

}
