// Stand-in for Fresco's ImageRequest (see com.facebook.drawee.backends.pipeline.Fresco): a source
// and an optional postprocessor.
package com.facebook.imagepipeline.request;

import android.net.Uri;

public final class ImageRequest {
    private final Uri sourceUri;
    private final BasePostprocessor postprocessor;

    ImageRequest(Uri sourceUri, BasePostprocessor postprocessor) {
        this.sourceUri = sourceUri;
        this.postprocessor = postprocessor;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public BasePostprocessor getPostprocessor() {
        return postprocessor;
    }
}
