/*
 * When an animation ends, jumps the image view to 1.3 scale and animates it back down to 1.
 * AdapterRefreshAfterScaleListener then refreshes all the grids.
 */
package app.wallpapers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

public final class ScaleUpAnimationListener extends AnimatorListenerAdapter {
    public final ImageView imageView;

    public ScaleUpAnimationListener(ImageView imageView) {
        this.imageView = imageView;
    }

    public void onAnimationEnd(Animator animation) {
        imageView.setScaleX(1.3F);
        imageView.setScaleY(1.3F);
        imageView.animate().scaleX(1.0F).scaleY(1.0F).setListener(new AdapterRefreshAfterScaleListener());
    }
}
