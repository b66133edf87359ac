// Stand-in for Fresco's BasePostprocessor (see com.facebook.drawee.backends.pipeline.Fresco): as in
// Fresco, process(dest, source) copies the decoded source into dest and then processes dest.
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

public abstract class BasePostprocessor {
    public String getName() {
        return "Unknown postprocessor";
    }

    public void process(Bitmap dest, Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        dest.setPixels(pixels, 0, w, 0, 0, w, h);
        process(dest);
    }

    public void process(Bitmap bitmap) {
    }
}
