// Stand-in for Fresco's SimpleDraweeView (see Fresco): an ImageView that, when given a controller,
// loads its request's source through Glide (on Glide's threads) at the image's own size, as Fresco
// decodes it without resize options, runs the request's postprocessor on the decoded bitmap and
// shows the result, centre-cropped as a drawee shows it by default.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SimpleDraweeView extends AppCompatImageView {
    private PipelineDraweeController controller;

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public PipelineDraweeController getController() {
        return controller;
    }

    public void setController(PipelineDraweeController controller) {
        this.controller = controller;
        ImageRequest request = controller.getImageRequest();
        // A string model, as the app's other Glide loads use: a URL, a file URI or a file path.
        Glide.with(getContext()).asBitmap().load(request.getSourceUri().toString())
                .override(Target.SIZE_ORIGINAL)
                .transform(new PostprocessorTransformation(request.getPostprocessor()))
                .into(this);
    }

    /** Runs a Fresco postprocessor as a Glide transformation, into a bitmap of the same size. */
    private static final class PostprocessorTransformation extends BitmapTransformation {
        private final BasePostprocessor postprocessor;

        PostprocessorTransformation(BasePostprocessor postprocessor) {
            this.postprocessor = postprocessor;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
            if (postprocessor == null) {
                return source;
            }
            Bitmap dest = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            postprocessor.process(dest, source);
            return dest;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            String name = postprocessor == null ? "none" : postprocessor.getName();
            messageDigest.update(name.getBytes(StandardCharsets.UTF_8));
        }
    }
}
