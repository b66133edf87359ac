/*
 * Binds ValueHolder entries to slider cards. Each card shows a colour swatch parsed from the fifth
 * value and an image loaded by Glide from the second value with a 300 ms cross-fade. The first
 * value becomes the title, and the third is followed by " wallpapers". Image load results go to
 * ImageLoadListener with this adapter and the holder, and taps on the image go to
 * CollectionClickListener with the bound item.
 */
package app.wallpapers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ralneza.gazeo.R;

import java.util.ArrayList;
import java.util.List;

public final class CollectionSliderAdapter extends RecyclerView.Adapter<CollectionSliderAdapter.SliderViewHolder> {

    /**
     * The caller's list itself, read live by getItemCount and onBindViewHolder.
     */
    public List<ValueHolder> items;
    public Context context;

    public CollectionSliderAdapter(Context context, ArrayList<ValueHolder> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.slider_item, parent, false);
        return new SliderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, int position) {

        ValueHolder item = items.get(position);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so every
        // entry's fifth value must be a colour string such as #RRGGBB.
        String colorString = items.get(position).fifth;
        viewHolder.colorThumb.setBackgroundColor(Color.parseColor(colorString));

        // With cross-fade enabled, the old drawable fades out while the new one fades in, instead
        // of the new one fading in over it.
        DrawableCrossFadeFactory transformation = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

        RequestBuilder<Drawable> db = Glide.with(context).load(item.second);
        DrawableTransitionOptions req = DrawableTransitionOptions.withCrossFade(transformation);

        // DiskCacheStrategy.RESOURCE stores the decoded image on disk, so a later load of the same
        // slide skips decoding. into(viewHolder.image) replaces any earlier request on that view,
        // so a recycled holder does not receive the previous slide's image.
        db.transition(req).diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(new ImageLoadListener(this, viewHolder)).into(viewHolder.image);

        viewHolder.title.setText(item.first);
        // The third value is joined as it stands; for example "12" shows as "12 wallpapers".
        viewHolder.wallpaperCount.setText(item.third + " wallpapers");

        viewHolder.image.setOnClickListener(new CollectionClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static final class SliderViewHolder extends RecyclerView.ViewHolder {

        public ImageView image, colorThumb;
        public TextView title, wallpaperCount;
        public CardView cardView;

        public SliderViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image_view);
            title = (TextView) view.findViewById(R.id.collectionTitleTextView);
            wallpaperCount = (TextView) view.findViewById(R.id.collectionNoOfWallpapersTextView);
            colorThumb = (ImageView) view.findViewById(R.id.collectionsThumbIV);
            cardView = (CardView) view.findViewById(R.id.collectionsCV);
        }
    }
}
