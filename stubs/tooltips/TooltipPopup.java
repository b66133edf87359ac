// Stand-in for the xtooltip library's Tooltip (it.sephiroth.android.library.xtooltip) under the
// name its callers use. A small PopupWindow with one line of text, placed above a point of the
// anchor view and dismissed after showDuration. The text view takes its look (textColor,
// background, padding, textSize...) from the style in builder.styleRes / styleAttr.
// Arrow and overlay are not drawn.
package tooltips;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class TooltipPopup {

    /** Options, set field by field by the callers. */
    public static final class Builder {
        public final Context context;
        public View anchorView;
        public Point anchorPoint;
        public boolean followAnchor;
        public CharSequence text;
        public boolean showArrow = true;
        public int styleAttr;
        public int styleRes;
        public boolean overlay = true;
        public long showDuration;

        public Builder(Context context) {
            this.context = context;
        }
    }

    private final Builder builder;
    private final PopupWindow popup;
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TooltipPopup(Context context, Builder builder) {
        this.builder = builder;
        textView = new TextView(context, null, builder.styleAttr, builder.styleRes);
        textView.setText(builder.text);
        popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Shows the tooltip over the anchor point (parent gives the window to show in). */
    public void show(View parent) {
        if (parent.getWindowToken() == null) {
            return;
        }
        int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(any, any);
        int[] xy = position();
        popup.showAtLocation(parent, Gravity.NO_GRAVITY, xy[0], xy[1]);

        final View anchor = builder.anchorView;
        final ViewTreeObserver.OnScrollChangedListener follow =
                new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (popup.isShowing()) {
                    int[] p = position();
                    popup.update(p[0], p[1], -1, -1);
                }
            }
        };
        if (builder.followAnchor && anchor != null) {
            anchor.getViewTreeObserver().addOnScrollChangedListener(follow);
        }
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                handler.removeCallbacksAndMessages(null);
                if (builder.followAnchor && anchor != null
                        && anchor.getViewTreeObserver().isAlive()) {
                    anchor.getViewTreeObserver().removeOnScrollChangedListener(follow);
                }
            }
        });
        if (builder.showDuration > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, builder.showDuration);
        }
    }

    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    /** Screen position of the popup: centred above the anchor point, else below it. */
    private int[] position() {
        int x = 0;
        int y = 0;
        if (builder.anchorView != null) {
            int[] loc = new int[2];
            builder.anchorView.getLocationOnScreen(loc);
            x = loc[0];
            y = loc[1];
        }
        if (builder.anchorPoint != null) {
            x += builder.anchorPoint.x;
            y += builder.anchorPoint.y;
        }
        int w = textView.getMeasuredWidth();
        int h = textView.getMeasuredHeight();
        int top = y - h;
        if (top < 0) {
            top = y;
        }
        return new int[]{Math.max(0, x - w / 2), top};
    }
}
