package app.wallpapers;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows the loaded bitmap's pixel size, for example "1080 x 1920".
 */
public final class BitmapSizeTarget extends CustomTarget<Bitmap> {
    public final TextView sizeView;

    public BitmapSizeTarget(TextView sizeView) {
        super();
        this.sizeView = sizeView;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The resource must be a Bitmap. Any other type throws ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        String width = String.valueOf(bitmap.getWidth());
        String height = String.valueOf(bitmap.getHeight());
        this.sizeView.setText(width + " x " + height);
    }

    @Override
    public final void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
    }
}
