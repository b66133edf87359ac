package app.wallpapers;

import android.content.Intent;
import android.view.View;

import com.ralneza.gazeo.FavVideoDetailActivity;
import com.ralneza.gazeo.TagSubActivity;

/**
 * Opens TagSubActivity for FavVideoDetailActivity.tag1, as FavTagClickListener does for
 * FavDetailActivity. The static value is read at click time and sent under "tag" and "tagTitle".
 */
public final class FavVideoTagClickListener implements View.OnClickListener {
    public final FavVideoDetailActivity activity;

    public FavVideoTagClickListener(FavVideoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, TagSubActivity.class);
        intent.putExtra("tag", FavVideoDetailActivity.tag1);
        intent.putExtra("tagTitle", FavVideoDetailActivity.tag1);
        this.activity.startActivity(intent);
    }
}
