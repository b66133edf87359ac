/*
 * Shows a list of ValueHolder collections as cards in a RecyclerView, one card per list entry.
 * onCreateViewHolder inflates slider_item, and MyViewHolder looks up its views once;
 * onBindViewHolder then fills them for a position. Each card shows a solid swatch in the entry's
 * thumb color while Glide loads the image, and hides the swatch once the image is ready. Tapping
 * the image starts CollectionChildActivity with the entry's fields as extras.
 */
package com.ralneza.gazeo;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import app.wallpapers.ValueHolder;

import java.util.List;

/**
 * Binds each collection to a slider_item card. Tapping the image opens CollectionChildActivity
 * for that collection.
 */
public class AdapterClass extends RecyclerView.Adapter<AdapterClass.MyViewHolder> {


    Context context;
    /**
     * The caller's list is kept, not copied, so later changes to it show only after the caller
     * notifies the adapter.
     */
    List<ValueHolder> categoryLists;


    public AdapterClass(List<ValueHolder> categoryLists, Context context) {
        this.categoryLists = categoryLists;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return categoryLists.size();
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final ValueHolder categoryList = categoryLists.get(position);
        String s = categoryLists.get(position).getThumb();

        // The thumb string must be a color Color.parseColor accepts, such as "#1E88E5"; any other
        // text makes it throw IllegalArgumentException.
        holder.thumbIV.setBackgroundColor(Color.parseColor(s));
        // A recycled holder had its swatch hidden when its last image loaded.
        holder.thumbIV.setVisibility(View.VISIBLE);

        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build(); //Define the cross fade option here - setCrossFadeEnabled(true)
        // DiskCacheStrategy.RESOURCE caches the decoded image on disk rather than the original
        // download, so rebinding the same url reads it from the cache.
        Glide.with(context)
                .load(categoryList.getUrl())
                .transition(DrawableTransitionOptions.withCrossFade(factory)) // Add this line to make glide use the cross fade options
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide handle the failure itself; the swatch stays visible,
                // so a failed load leaves the card showing its color.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false after this still lets Glide put the drawable into imageView; the
                // swatch and card background are cleared so only the image shows.
                holder.thumbIV.setVisibility(View.INVISIBLE);
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.transparent));
                return false;
            }
        }).into(holder.imageView);


        holder.collectionTitleTextView.setText(categoryList.getName());
        // A count of 12, for example, shows "12 wallpapers".
        holder.collectionNoOfWallpapers.setText(categoryList.getNumberOfWallpapers() + " wallpapers");

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(context, CollectionChildActivity.class);
                intent.putExtra("name", categoryList.getName());
                intent.putExtra("url", categoryList.getUrl());
                intent.putExtra("now", categoryList.getNumberOfWallpapers());
                intent.putExtra("desc", categoryList.getDesc());
                // This flag is required when the context is not an Activity, since starting an
                // activity from another context without it throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);

            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; parent is still
        // passed so slider_item's layout params are applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.slider_item, parent, false);

        return new MyViewHolder(view);

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView collectionTitleTextView;
        TextView collectionNoOfWallpapers;
        ImageView thumbIV;
        CardView cardView;


        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            collectionTitleTextView = itemView.findViewById(R.id.collectionTitleTextView);
            collectionNoOfWallpapers = itemView.findViewById(R.id.collectionNoOfWallpapersTextView);
            thumbIV = itemView.findViewById(R.id.collectionsThumbIV);
            cardView = itemView.findViewById(R.id.collectionsCV);
        }
    }
}
