package app.wallpapers;

import android.graphics.drawable.Drawable;

import listeners.LoadListener;

/**
 * Used for Glide thumbnail loads. Both callbacks do nothing beyond a cast, so loading behaves as
 * with no listener.
 */
@SuppressWarnings("ALL")
public final class ImageRequestListener implements LoadListener<Drawable> {

    @Override
    public final void onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
    }

    @Override
    public final void onLoadFailed() {

    }
}
