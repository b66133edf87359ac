package app.wallpapers;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ralneza.gazeo.R;

public final class ImageLoadListener implements d3.g_2<Drawable> {
    public final CollectionSliderAdapter outer;
    public final CollectionSliderAdapter.SliderViewHolder holder;

    public ImageLoadListener(CollectionSliderAdapter collectionSliderAdapter, CollectionSliderAdapter.SliderViewHolder sliderViewHolder) {
        this.outer = collectionSliderAdapter;
        this.holder = sliderViewHolder;
    }

    @Override
    public void a(Object resource) {
        final Drawable drawable = (Drawable) resource;

        // Once the resource arrives, the placeholder is hidden and the card turns transparent.
        // INVISIBLE keeps the placeholder's space in the layout.
        this.holder.colorThumb.setVisibility(View.INVISIBLE);
        this.holder.cardView.setCardBackgroundColor(outer.context.getResources().getColor(R.color.transparent));
    }

    @Override
    public void b() {
    }
}
