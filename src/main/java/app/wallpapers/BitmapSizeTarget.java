package app.wallpapers;

import android.graphics.Bitmap;
import android.widget.TextView;

import targets.ResourceTarget;
import transitions.ResourceTransition;

/**
 * Shows the loaded bitmap's pixel size, for example "1080 x 1920".
 */
public final class BitmapSizeTarget extends ResourceTarget {
    public final TextView sizeView;

    public BitmapSizeTarget(TextView sizeView) {
        super();
        this.sizeView = sizeView;
    }

    @Override
    public final void onResourceReady(Object resource, ResourceTransition transition) {
        // The resource must be a Bitmap. Any other type throws ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        String width = String.valueOf(bitmap.getWidth());
        String height = String.valueOf(bitmap.getHeight());
        this.sizeView.setText(width + " x " + height);
    }
}
