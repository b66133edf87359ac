/*
 * Binds collection records to rows inflated from the category_list layout, loading each record's
 * image with Glide and setting its name and count text.
 */
package com.ralneza.gazeo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.wallpapers.ValueHolder;

import java.util.List;

/**
 * Shows each collection as an image, name and wallpaper count. It keeps the caller's list by
 * reference, so changes to that list need a notify call to appear.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy.
     */
    List<ValueHolder> categoryLists;
    Context ct;

    public CategoryAdapter(List<ValueHolder> categoryLists, Context ct) {
        this.categoryLists = categoryLists;
        this.ct = ct;
    }

    @Override
    public int getItemCount() {
        // The count is read on each call, so size changes take effect once the adapter is
        // notified.
        return categoryLists.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ValueHolder categoryList = categoryLists.get(position);
        // The image loads asynchronously into the recycled view. Glide replaces any earlier
        // request on the same ImageView, so a reused row does not show the old row's image.
        Glide.with(ct).load(categoryList.getUrl()).into(holder.image);
        holder.name.setText(categoryList.getName());
        holder.numberOfWallpapers.setText(categoryList.getNumberOfWallpapers());
    }

    @NonNull
    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the three child views once per inflated row, so rebinding a recycled row does not
     * search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView numberOfWallpapers;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.collectionImageView);
            name = itemView.findViewById(R.id.collectionTitleTextView);
            numberOfWallpapers = itemView.findViewById(R.id.collectionNoOfWallpapersTextView);
        }
    }
}
