/*
 * Handles the dialog's button. If DetailActivity has a current item, it builds an options object
 * aimed at the activity's wallpaperImageView with custom_view as its layout. It then creates a new
 * guideView on the activity from those options, calls d() on it, and stores firstStart2 = false in
 * the prefs2 preferences. The dialog is dismissed in both branches.
 */
package app.wallpapers;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.ralneza.gazeo.DetailActivity;
import com.ralneza.gazeo.R;

public final class GotItClickListener implements View.OnClickListener {
    public final DetailActivity activity;
    public final Dialog dialog;

    public GotItClickListener(DetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no current item, only the dialog closes and firstStart2 keeps its old value.
        if (DetailActivity.currentItem != null) {
            DetailActivity detailActivity = this.activity;
            kd.n_2 options = new kd.n_2(0);
            kd.a_2 sliderState = new kd.a_2(0);

            ImageView imageView = activity.wallpaperImageView;
            options.F = new kd.j_2(imageView);

            options.o = true;
            options.c = 1.3;

            options.C = false;
            options.D = new ld.d_2() {
                public final void a(View it) {
                    (it.findViewById(R.id.customViewGotItBtn)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads activity.guideView at click time, so it acts on whatever
                            // object that field holds then.
                            activity.guideView.a();
                        }
                    });
                }
            };
            options.j = R.layout.custom_view;
            options.m = false;
            // Must be assigned before the next line, which calls d() through the field.
            detailActivity.guideView = new id.e_2(detailActivity, options, sliderState);
            activity.guideView.d();
            SharedPreferences sharedPref = activity.getSharedPreferences("prefs2", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = sharedPref.edit();

            editor2.putBoolean("firstStart2", false);
            // apply writes the preference in the background without blocking the click.
            editor2.apply();
        }
        dialog.dismiss();
    }
}
