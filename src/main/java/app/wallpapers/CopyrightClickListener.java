package app.wallpapers;

import android.content.Intent;
import android.view.View;

import com.ralneza.gazeo.Copyright;
import com.ralneza.gazeo.FavDetailActivity;

public final class CopyrightClickListener implements View.OnClickListener {
    public final FavDetailActivity activity;

    public CopyrightClickListener(FavDetailActivity favDetailActivity) {
        this.activity = favDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, Copyright.class);
        this.activity.startActivity(intent);
    }
}
