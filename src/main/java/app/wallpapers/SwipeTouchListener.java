/*
 * Turns fling gestures on a view into four direction callbacks. onTouch forwards every event to a
 * GestureDetector, and the inner listener decides on a fling which axis travelled further and
 * whether it passed the thresholds. Subclasses override the onSwipe methods they use. The base
 * versions throw a NullPointerException, which onFling catches and prints, and the fling then
 * counts as unhandled.
 */
package app.wallpapers;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public SwipeTouchListener(Context context) {
        this.detector = new GestureDetector(context, new SwipeGestureListener());
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return this.detector.onTouchEvent(event);
    }

    // Subclasses override the swipe callbacks they handle
    public void onSwipeLeft() {
        throw null;
    }

    public void onSwipeRight() {
        throw null;
    }

    public void onSwipeDown() {
        throw null;
    }

    public void onSwipeUp() {
        throw null;
    }

    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDown(MotionEvent e) {
            // Claiming every down event makes the detector keep tracking the gesture and report
            // the later fling.
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean handled = false;

            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Horizontal wins only when strictly longer, so equal travel on both axes goes to
                // the vertical branch. For example, dx=150 and dy=-40 with velocityX=300 is a
                // right swipe, while dx=80 misses the 100 threshold and nothing fires.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100.0F && Math.abs(velocityX) > 100.0F) {
                        // x grows to the right, so a positive dx means the finger moved right.
                        if (diffX > 0.0F) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        handled = true;
                    }
                } else if (Math.abs(diffY) > 100.0F && Math.abs(velocityY) > 100.0F) {
                    // Screen y grows downward, so a positive dy is a downward swipe.
                    if (diffY > 0.0F) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                    handled = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns false when a threshold is not met or when a callback throws, since handled
            // is set only after the callback returns.
            return handled;
        }
    }
}
