/*
 * Opens TagSubActivity for the first tag of the item shown in FavDetailActivity, sending the
 * static itemTag1 both as "tag" and as "tagTitle".
 */
package app.wallpapers;

import android.content.Intent;
import android.view.View;

import com.ralneza.gazeo.FavDetailActivity;
import com.ralneza.gazeo.TagSubActivity;

public final class FavTagClickListener implements View.OnClickListener {
    public final FavDetailActivity activity;

    public FavTagClickListener(FavDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, TagSubActivity.class);
        // The static field is read when clicked, so it uses the current itemTag1.
        intent.putExtra("tag", FavDetailActivity.itemTag1);
        intent.putExtra("tagTitle", FavDetailActivity.itemTag1);
        this.activity.startActivity(intent);
    }
}
