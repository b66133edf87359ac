// Stand-in for Fresco's ImageRequestBuilder (see com.facebook.drawee.backends.pipeline.Fresco).
package com.facebook.imagepipeline.request;

import android.net.Uri;

public final class ImageRequestBuilder {
    private final Uri sourceUri;
    private BasePostprocessor postprocessor;

    private ImageRequestBuilder(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequestBuilder setPostprocessor(BasePostprocessor postprocessor) {
        this.postprocessor = postprocessor;
        return this;
    }

    /**
     * Unlike Fresco's build, which throws when the source is null, this one makes no checks.
     */
    public ImageRequest build() {
        return new ImageRequest(sourceUri, postprocessor);
    }
}
