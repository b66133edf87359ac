/*
 * Shows an "Animated" tooltip on a video row's video card when that card is clicked. The adapter
 * supplies the context and the holder supplies the card, which is both the builder's anchor view
 * and the view passed to show. All builder fields are set before the popup is constructed, with
 * the same settings as the variants tooltip apart from the text and anchor point.
 */
package app.wallpapers;

import android.graphics.Point;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.ralneza.gazeo.R;

import tooltips.TooltipPopup;

@SuppressWarnings("ALL")
public final class VideoTooltipListener implements View.OnClickListener {
    public final WallpaperAdapter.VideoViewHolder holder;
    public final WallpaperAdapter adapter;

    public VideoTooltipListener(WallpaperAdapter.VideoViewHolder vh, WallpaperAdapter adapter) {
        this.adapter = adapter;
        this.holder = vh;
    }

    @Override
    public final void onClick(View view) {
        // The builder and the popup both take the adapter's stored context.
        TooltipPopup.Builder builder = new TooltipPopup.Builder(adapter.context);
        CardView anchor = holder.videoCard;
        builder.anchorView = anchor;
        builder.followAnchor = true;
        // (50, 15) is this tooltip's anchor point; the variants tooltip uses (75, 15).
        builder.anchorPoint = new Point(50, 15);
        builder.text = "Animated";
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
            new TooltipPopup(builder.context, builder).show(holder.videoCard);
        }
    }
}
