// Stand-in for BlurPostprocessor of wasabeef's fresco-processors library (built as
// new BlurPostprocessor(context, radius)), which is not served. It is a (stand-in) Fresco
// BasePostprocessor that blurs the decoded bitmap with a plain box blur in Java: one horizontal
// and one vertical pass, edges clamped.
package jp.wasabeef.fresco.processors;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

public class BlurPostprocessor extends BasePostprocessor {
    private final int radius;

    public BlurPostprocessor(Context context, int radius) {
        this.radius = Math.max(1, radius);
    }

    @Override
    public String getName() {
        return "BoxBlurPostprocessor;radius=" + radius;
    }

    @Override
    public void process(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == 0 || h == 0 || !bitmap.isMutable()) {
            return;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurPixels(pixels, w, h);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private void blurPixels(int[] pixels, int w, int h) {
        int[] buffer = new int[w * h];
        blur(pixels, buffer, w, h, 1, w, Math.min(radius, w - 1));
        blur(buffer, pixels, h, w, w, 1, Math.min(radius, h - 1));
    }

    /**
     * Box-blurs every line of {@code src} into {@code dst}. A line has {@code len} pixels that are
     * {@code step} apart; consecutive lines start {@code lineStep} apart.
     */
    private static void blur(int[] src, int[] dst, int len, int lines, int step, int lineStep, int r) {
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[start + clamp(i, len) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[start + i * step] = ((a / window) << 24) | ((red / window) << 16)
                        | ((green / window) << 8) | (blue / window);
                int in = src[start + clamp(i + r + 1, len) * step];
                int out = src[start + clamp(i - r, len) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
