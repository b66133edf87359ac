/*
 * Opens TagSubActivity for the second tag of the item shown in FavDetailActivity, sending the
 * static itemTag2 both as "tag2" and as "tagTitle".
 */
package app.wallpapers;

import android.content.Intent;
import android.view.View;

import com.ralneza.gazeo.FavDetailActivity;
import com.ralneza.gazeo.TagSubActivity;

public final class FavSecondTagClickListener implements View.OnClickListener {
    public final FavDetailActivity activity;

    public FavSecondTagClickListener(FavDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, TagSubActivity.class);
        // The static value is read at click time, so it reflects whatever itemTag2 holds then.
        intent.putExtra("tag2", FavDetailActivity.itemTag2);
        intent.putExtra("tagTitle", FavDetailActivity.itemTag2);
        this.activity.startActivity(intent);
    }
}
