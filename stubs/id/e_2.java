// Stand-in for FancyShowCaseView (R8 name id.e_2). show() adds a dimmed full-screen overlay to
// the activity's decor view, with a clear circle around the focused view, inflates the custom
// view layout into it and hands that view to the inflate listener; hide() removes the overlay.
// The overlay takes all touches; with closeOnTouch a touch hides it. No animations.
package id;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kd.a_2;
import kd.n_2;

public final class e_2 extends FrameLayout {
    private final Activity activity;
    private final n_2 props;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();

    public e_2(Activity activity, n_2 props, a_2 androidProps) {
        super(activity);
        this.activity = activity;
        this.props = props;
        dimPaint.setColor(Color.argb(0xBB, 0, 0, 0));
        setWillNotDraw(false);
        setClickable(true);
        setFitsSystemWindows(props.o);
    }

    /** show(): adds the overlay on top of the activity's content. */
    public void d() {
        if (getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (props.j != 0) {
            View custom = LayoutInflater.from(activity).inflate(props.j, this, false);
            addView(custom);
            if (props.D != null) {
                props.D.a(custom);
            }
        }
        requestApplyInsets();
    }

    /** hide(): removes the overlay. */
    public void a() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (props.m && event.getAction() == MotionEvent.ACTION_UP) {
            a();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        View focus = props.F != null ? props.F.view : null;
        if (focus != null && focus.getWidth() > 0) {
            int[] own = new int[2];
            int[] at = new int[2];
            getLocationInWindow(own);
            focus.getLocationInWindow(at);
            float cx = at[0] - own[0] + focus.getWidth() / 2f;
            float cy = at[1] - own[1] + focus.getHeight() / 2f;
            float r = (float) (Math.hypot(focus.getWidth(), focus.getHeight()) / 2 * props.c);
            dimPath.addCircle(cx, cy, r, Path.Direction.CW);
        }
        canvas.drawPath(dimPath, dimPaint);
    }
}
