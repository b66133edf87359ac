/*
 * Opens a detail screen for a tapped favourite, choosing the screen by whether the item at the
 * holder's current adapter position has a video. The adapter's items and context are read at click
 * time. The position must therefore index that list when the click happens; getAdapterPosition
 * gives -1 for an unbound holder.
 */
package app.wallpapers;

import android.content.Intent;
import android.view.View;

import com.ralneza.gazeo.FavDetailActivity;
import com.ralneza.gazeo.FavVideoDetailActivity;

public final class FavoriteClickListener implements View.OnClickListener {
    public final FavouritesAdapter adapter;
    public final FavouritesAdapter.FavouriteViewHolder holder;

    public FavoriteClickListener(FavouritesAdapter.FavouriteViewHolder viewHolder, FavouritesAdapter adapter) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    public void onClick(View v) {
        // Items with a non-null video open FavVideoDetailActivity; others open
        // FavDetailActivity. Both receive the whole list as data1 and the holder position as
        // pos1.
        if (this.adapter.items.get(holder.getAdapterPosition()).video != null) {
            Intent intent = new Intent(this.adapter.context, FavVideoDetailActivity.class);
            intent.putParcelableArrayListExtra("data1", this.adapter.items);
            // Read again rather than stored, and it gives the same position within this click.
            intent.putExtra("pos1", holder.getAdapterPosition());
            // Only the video branch sets FLAG_ACTIVITY_NEW_TASK; the other branch starts without
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.adapter.context.startActivity(intent);

        } else {
            Intent intent = new Intent(this.adapter.context, FavDetailActivity.class);
            intent.putParcelableArrayListExtra("data1", this.adapter.items);
            intent.putExtra("pos1", holder.getAdapterPosition());

            this.adapter.context.startActivity(intent);
        }

    }

}
