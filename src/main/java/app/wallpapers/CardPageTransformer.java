/*
 * Scales and shifts each card's image as it slides; only pages at positions -1 to 1 are touched,
 * and others keep their last values.
 */
package app.wallpapers;

import android.content.res.Resources;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ralneza.gazeo.R;

public final class CardPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public final void transformPage(View view, float position) {
        if(position >= -1.0f && position <= 1.0f) {
            float closeness = 1.0f - Math.abs(position);
            View imageView = view.findViewById(R.id.image_view);
            Resources resources = view.getResources();
            int multiplier = resources.getInteger(R.integer.collectionsCardImageMultiplier);
            // Parallax shift: with width 1000, multiplier 4 and position 0.5 the image moves -125
            // px; scale runs from 1.0 at the edges to 1.2 when centred.
            imageView.setTranslationX(-position * ((float)view.getWidth()) / ((float)multiplier));
            float scale = 1.0f + 0.2f * closeness;
            view.findViewById(R.id.image_view)
                    .setScaleX(scale);
            view.findViewById(R.id.image_view)
                    .setScaleY(scale);
        }
    }
}
