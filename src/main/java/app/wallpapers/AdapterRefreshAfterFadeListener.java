/*
 * Rebinds the grids when an animation ends. It calls notifyDataSetChanged on the adapters of eight
 * recycler views, which are held in static fields of several fragments and
 * CollectionChildActivity. The calls run in order inside one try block. If any recycler field or
 * adapter is null, the exception stops the refresh there, so the later adapters are not refreshed,
 * and the error is logged.
 */
package app.wallpapers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import com.ralneza.gazeo.CollectionChildActivity;

import java.util.Objects;

public final class AdapterRefreshAfterFadeListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            // requireNonNull turns a missing adapter into a NullPointerException. A null static
            // recycler field throws before that, when getAdapter is called.
            Objects.requireNonNull(AllWallpapersFragment.mainRecyclerView.getAdapter()).notifyDataSetChanged();
            Objects.requireNonNull(AnimatedFragment.animatedRecyclerView.getAdapter()).notifyDataSetChanged();
            Objects.requireNonNull(WallpaperFragment.wallpaperRecycler.getAdapter()).notifyDataSetChanged();
            Objects.requireNonNull(MultivariantFragment.mainRecyclerView.getAdapter()).notifyDataSetChanged();
            Objects.requireNonNull(MinimalisticFragment.mainRecyclerView.getAdapter()).notifyDataSetChanged();
            Objects.requireNonNull(WallpapersFragment.recyclerView.getAdapter()).notifyDataSetChanged();
            Objects.requireNonNull(AmoledFragment.mainRecyclerView.getAdapter()).notifyDataSetChanged();
            Objects.requireNonNull(CollectionChildActivity.recyclerView.getAdapter()).notifyDataSetChanged();

        } catch (Exception e) {
            // The exception is only logged under tag E and does not reach the animator.
            Log.i("E", e.toString());
        }
    }
}
