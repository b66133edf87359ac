/*
 * An abstract GLSurfaceView renderer that keeps the Context passed to it. Subclasses implement
 * surface sizing, binding a SimpleExoPlayer and per-frame updates given a frame index and two
 * coordinates.
 */
package app.wallpapers;

import android.content.Context;
import android.opengl.GLSurfaceView;

public abstract class BaseRenderer implements GLSurfaceView.Renderer {
    public final Context context;

    public BaseRenderer(Context context) {
        this.context = context;
    }

    public abstract void setSurfaceSize(int width, int height);

    public abstract void bindItem(com.google.android.exoplayer2.SimpleExoPlayer item);

    public abstract void updateFrame(int frameIndex, int vx, int vy);
}
