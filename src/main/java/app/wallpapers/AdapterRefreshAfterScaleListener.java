package app.wallpapers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import com.ralneza.gazeo.CollectionChildActivity;

import java.util.Objects;

public final class AdapterRefreshAfterScaleListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationEnd(Animator animation) {
        // All calls share one try. The first missing recycler or adapter throws; the error is only
        // logged, and every later call is skipped.
        try {
            Objects.requireNonNull(AllWallpapersFragment.mainRecyclerView.getAdapter()).d();
            Objects.requireNonNull(AnimatedFragment.animatedRecyclerView.getAdapter()).d();
            Objects.requireNonNull(WallpaperFragment.wallpaperRecycler.getAdapter()).d();
            Objects.requireNonNull(MultivariantFragment.mainRecyclerView.getAdapter()).d();
            Objects.requireNonNull(MinimalisticFragment.mainRecyclerView.getAdapter()).d();
            Objects.requireNonNull(WallpapersFragment.recyclerView.getAdapter()).d();
            Objects.requireNonNull(CollectionChildActivity.recyclerView.getAdapter()).d();
        } catch (Exception e) {
            Log.i("E", e.toString());
        }
    }
}
