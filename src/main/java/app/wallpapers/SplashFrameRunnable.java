/*
 * Polls an AnimationDrawable until its last frame shows, then opens ExploreActivity and finishes
 * MainActivity.
 */
package app.wallpapers;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

import com.ralneza.gazeo.ExploreActivity;
import com.ralneza.gazeo.MainActivity;

public final class SplashFrameRunnable implements Runnable {
    public final MainActivity activity;
    public final AnimationDrawable animationDrawable;
    /**
     * Delay in milliseconds between checks, passed on unchanged to each follow-up runnable.
     */
    public final int frameDelay;

    public SplashFrameRunnable(int i, AnimationDrawable animationDrawable2, MainActivity mainActivity) {
        activity = mainActivity;
        animationDrawable = animationDrawable2;
        frameDelay = i;
    }

    @Override
    public final void run() {
        // check again later until the last frame is showing, then open the explore screen
        if (animationDrawable.getCurrent() != animationDrawable.getFrame(animationDrawable.getNumberOfFrames() - 1)) {
            MainActivity mainActivity = activity;
            int i = frameDelay;
            // Each check posts a fresh runnable with the same values through a new Handler on the
            // current thread's looper. With a frameDelay of 100, the frame is checked about every
            // 100 ms.
            new Handler().postDelayed(new SplashFrameRunnable(i, animationDrawable, mainActivity), i);
        } else {
            Intent intent = new Intent(activity, ExploreActivity.class);
            activity.startActivity(intent);
            // finish removes the splash from the back stack, so Back does not return to it.
            activity.finish();
        }
    }

}
