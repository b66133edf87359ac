/*
 * Opens TagSubActivity for the third tag of the item shown in FavDetailActivity, sending the
 * static itemTag3 both as "tag3" and as "tagTitle".
 */
package app.wallpapers;

import android.content.Intent;
import android.view.View;

import com.ralneza.gazeo.FavDetailActivity;
import com.ralneza.gazeo.TagSubActivity;

public final class FavThirdTagClickListener implements View.OnClickListener {
    public final FavDetailActivity activity;

    public FavThirdTagClickListener(FavDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, TagSubActivity.class);
        // The static value is read at click time, so it reflects whatever itemTag3 holds then.
        intent.putExtra("tag3", FavDetailActivity.itemTag3);
        intent.putExtra("tagTitle", FavDetailActivity.itemTag3);
        this.activity.startActivity(intent);
    }
}
