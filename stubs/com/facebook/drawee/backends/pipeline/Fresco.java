// Stand-in for Fresco's entry class. Fresco 2.6.0 is served, but its image pipeline needs its
// native library (libimagepipeline.so, built against Android's libc, liblog and libjnigraphics),
// which cannot load on this host, so no image ever arrives. Images are loaded through Glide
// instead (see SimpleDraweeView); there is nothing to set up.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public final class Fresco {
    private Fresco() {
    }

    public static void initialize(Context context) {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
