/*
 * Gives ViewPager2 pages a parallax look by shifting and enlarging each page's image_view as the
 * page moves.
 */
package com.ralneza.gazeo;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ParallaxTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Only pages from -1 to 1 change; at 0.5 the image scales to 1.1 and shifts left by width
        // / 2 / the multiplier.
        if (position >= -1.0F && position <= 1.0F) {
            // parallax effect
            float scale = 1 - Math.abs(position);
            page.findViewById(R.id.image_view).setTranslationX(
                    -position * page.getWidth() / page.getResources().getInteger(R.integer.collectionsCardImageMultiplier));

            page.findViewById(R.id.image_view).setScaleX(1 + 0.2f * scale);
            page.findViewById(R.id.image_view).setScaleY(1 + 0.2f * scale);
        }
    }
}
