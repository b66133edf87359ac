package app.wallpapers;

import android.content.Intent;
import android.view.View;

import com.ralneza.gazeo.Copyright;
import com.ralneza.gazeo.FavVideoDetailActivity;

/**
 * Opens the Copyright screen from FavVideoDetailActivity's info sheet, as CopyrightClickListener
 * does for FavDetailActivity.
 */
public final class CopyrightClickHandler implements View.OnClickListener {
    public final FavVideoDetailActivity activity;

    public CopyrightClickHandler(FavVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, Copyright.class);
        this.activity.startActivity(intent);
    }
}
