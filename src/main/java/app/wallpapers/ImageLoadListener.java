/*
 * A Glide listener for collection slider images. When an image is ready, it hides the holder's
 * colorThumb and makes the card background transparent. A failed load changes nothing, so the
 * thumb stays visible.
 */
package app.wallpapers;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ralneza.gazeo.R;

public final class ImageLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    public final CollectionSliderAdapter outer;
    public final CollectionSliderAdapter.SliderViewHolder holder;

    public ImageLoadListener(CollectionSliderAdapter collectionSliderAdapter, CollectionSliderAdapter.SliderViewHolder sliderViewHolder) {
        this.outer = collectionSliderAdapter;
        this.holder = sliderViewHolder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        final Drawable drawable = (Drawable) resource;

        this.holder.colorThumb.setVisibility(View.INVISIBLE);
        this.holder.cardView.setCardBackgroundColor(outer.context.getResources().getColor(R.color.transparent));
        // Returning false lets Glide still deliver the drawable to the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling, such as any error placeholder, to Glide.
        return false;
    }
}
