/*
 * Finishes an image swap. When the fade animation ends, it sets the new drawable on the view and
 * asks the wallpaper adapter to rebind that item's row. It then animates the view's scale back to
 * 1, after which AdapterRefreshAfterFadeListener refreshes every grid.
 */
package app.wallpapers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageFadeListener extends AnimatorListenerAdapter {
    public final Drawable drawable;
    public final ImageView imageView;
    public final WallpaperItem item;
    public final WallpaperAdapter adapter;


    public ImageFadeListener(WallpaperAdapter wallpaperAdapter, ImageView imageView, Drawable drawable, WallpaperItem wallpaperItem) {
        this.adapter = wallpaperAdapter;
        this.imageView = imageView;
        this.drawable = drawable;
        this.item = wallpaperItem;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        imageView.setImageBitmap(null);
        // The drawable is set only now, after the fade, so the old image stays visible for the
        // whole animation.
        imageView.setImageDrawable(drawable);
        // The item's position in the adapter's list, looked up when the animation ends.
        adapter.notifyItemRangeChanged(adapter.items.indexOf(this.item), 1);

        // Animates from the view's current scale to 1 on both axes.
        imageView.animate().scaleX(1F).scaleY(1F).setListener(new AdapterRefreshAfterFadeListener());
    }

}
