package app.wallpapers;

import android.content.Intent;
import android.view.View;

import com.ralneza.gazeo.FavVideoDetailActivity;
import com.ralneza.gazeo.TagSubActivity;

/**
 * Opens TagSubActivity for FavVideoDetailActivity.tag3, as FavThirdTagClickListener does for
 * FavDetailActivity. The static value is read at click time and sent under "tag3" and "tagTitle".
 */
public final class FavVideoThirdTagClickListener implements View.OnClickListener {
    public final FavVideoDetailActivity activity;

    public FavVideoThirdTagClickListener(FavVideoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, TagSubActivity.class);
        intent.putExtra("tag3", FavVideoDetailActivity.tag3);
        intent.putExtra("tagTitle", FavVideoDetailActivity.tag3);
        this.activity.startActivity(intent);
    }
}
