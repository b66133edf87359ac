/*
 * Shows a "Multivariant" tooltip on a wallpaper row's variants card when that card is clicked. The
 * adapter supplies the context and the holder supplies the card, which serves both as the
 * builder's anchor view and as the view passed to show. Every builder field is filled in before
 * the popup is built and shown, and the settings match the video tooltip except for text and
 * anchor point.
 */
package app.wallpapers;

import android.graphics.Point;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.ralneza.gazeo.R;

import tooltips.TooltipPopup;

@SuppressWarnings("ALL")
public final class VariantTooltipListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final WallpaperAdapter.ImageViewHolder holder;

    public VariantTooltipListener(WallpaperAdapter.ImageViewHolder vh, WallpaperAdapter adapter) {
        this.adapter = adapter;
        this.holder = vh;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's stored context backs both the builder and the popup created from it.
        TooltipPopup.Builder builder = new TooltipPopup.Builder(adapter.context);
        MaterialCardView anchor = holder.variantsCard1;
        builder.anchorView = anchor;
        builder.followAnchor = true;
        // The anchor point here is (75, 15), while the video tooltip uses (50, 15); the other
        // settings are the same.
        builder.anchorPoint = new Point(75, 15);
        builder.text = "Multivariant";
        builder.showArrow = false;
        Number number = R.style.ToolTipLayoutCustomStyle;
        if (number != null) {
            int intValue = number.intValue();
            builder.styleAttr = 0;
            builder.styleRes = intValue;
        } else {
            builder.styleRes = R.style.ToolTipLayoutDefaultStyle;
            builder.styleAttr = R.attr.ttlm_defaultStyle;
        }
        builder.overlay = false;
        builder.showDuration = 1500L;
        if (builder.anchorView == null && builder.anchorPoint == null) {
            throw new IllegalArgumentException("missing anchor point or anchor view");
        } else {
            new TooltipPopup(builder.context, builder).show(holder.variantsCard1);
        }
    }
}
