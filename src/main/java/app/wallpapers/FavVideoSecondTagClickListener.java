package app.wallpapers;

import android.content.Intent;
import android.view.View;

import com.ralneza.gazeo.FavVideoDetailActivity;
import com.ralneza.gazeo.TagSubActivity;

/**
 * Opens TagSubActivity for FavVideoDetailActivity.tag2, as FavSecondTagClickListener does for
 * FavDetailActivity. The static value is read at click time and sent under "tag2" and "tagTitle".
 */
public final class FavVideoSecondTagClickListener implements View.OnClickListener {
    public final FavVideoDetailActivity activity;

    public FavVideoSecondTagClickListener(FavVideoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, TagSubActivity.class);
        intent.putExtra("tag2", FavVideoDetailActivity.tag2);
        intent.putExtra("tagTitle", FavVideoDetailActivity.tag2);
        this.activity.startActivity(intent);
    }
}
