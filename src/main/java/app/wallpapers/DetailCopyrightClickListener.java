package app.wallpapers;

import android.content.Intent;
import android.view.View;

import com.ralneza.gazeo.Copyright;
import com.ralneza.gazeo.DetailActivity;

@SuppressWarnings("ALL")
public final class DetailCopyrightClickListener implements View.OnClickListener {
    public final DetailActivity activity;

    public DetailCopyrightClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, Copyright.class);
        this.activity.startActivity(intent);
    }
}
