/*
 * Animates each page's alpha by its position: pages from -1 to 0 go fully opaque, and every other
 * page goes to fadeAlpha.
 */
package app.wallpapers;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class FadePageTransformer implements ViewPager2.PageTransformer {
    public final float fadeAlpha;

    public FadePageTransformer(float fadeAlpha) {
        super();
        this.fadeAlpha = fadeAlpha;
    }

    @Override
    public final void transformPage(View view, float position) {
        // For example, position -0.3 animates to 1.0, while 0.4 and -1.5 both animate to
        // fadeAlpha.
        if(position < -1.0f) {
            view.animate()
                    .alpha(this.fadeAlpha);
        } else if(position <= 0.0f) {
            view.animate()
                    .alpha(1.0f);
        } else if(position <= 1.0f) {
            view.animate()
                    .alpha(this.fadeAlpha);
        } else {
            view.animate()
                    .alpha(this.fadeAlpha);
        }
    }
}
