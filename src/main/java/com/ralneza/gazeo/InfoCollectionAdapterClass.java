/*
 * Shows ValueHolder entries as cards that display each entry's name and open
 * CollectionChildActivity with its name, url, number and description on tap. Card colours follow
 * static isWallDark flags read from four detail activities. Each holder looks up its three views
 * once, and onBindViewHolder then sets text, colours and the click listener for every bound
 * position.
 */
package com.ralneza.gazeo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpapers.ValueHolder;

import java.util.List;

public class InfoCollectionAdapterClass extends RecyclerView.Adapter<InfoCollectionAdapterClass.MyViewHolder> {
    /**
     * The list passed to the constructor is stored as is, so getItemCount reports its current
     * size.
     */
    List<ValueHolder> categoryLists;
    /**
     * Used to load drawables and to start the collection activity.
     */
    Context ct;

    public InfoCollectionAdapterClass(List<ValueHolder> categoryLists, Context ct) {
        this.categoryLists = categoryLists;
        this.ct = ct;
    }

    @Override
    public int getItemCount() {
        return categoryLists.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ValueHolder categoryList = categoryLists.get(position);
        holder.info_collection_tv.setText(categoryList.getName());
        // Colours change only when at least one flag is non-null. When all four are null, the card
        // keeps whatever colours the layout or an earlier bind of this recycled holder left. The
        // flags are checked in order, and the first one equal to TRUE selects the dark look. For
        // example, DetailActivity false with VideoDetailActivity true still gives dark.
        if (DetailActivity.isWallDark != null || FavDetailActivity.isWallDark != null || FavVideoDetailActivity.isWallDark != null || VideoDetailActivity.isWallDark != null) {
            if (Boolean.TRUE.equals(DetailActivity.isWallDark)) {
                holder.info_collection_ll.setBackground(ContextCompat.getDrawable(ct, R.drawable.black_gradient_bg));
                holder.info_collection_cv.setCardBackgroundColor(Color.parseColor("#0F0F0F"));
                holder.info_collection_tv.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (Boolean.TRUE.equals(FavDetailActivity.isWallDark)) {
                holder.info_collection_ll.setBackground(ContextCompat.getDrawable(ct, R.drawable.black_gradient_bg));
                holder.info_collection_cv.setCardBackgroundColor(Color.parseColor("#0F0F0F"));
                holder.info_collection_tv.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (Boolean.TRUE.equals(FavVideoDetailActivity.isWallDark)) {
                holder.info_collection_ll.setBackground(ContextCompat.getDrawable(ct, R.drawable.black_gradient_bg));
                holder.info_collection_cv.setCardBackgroundColor(Color.parseColor("#0F0F0F"));
                holder.info_collection_tv.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (Boolean.TRUE.equals(VideoDetailActivity.isWallDark)) {
                holder.info_collection_ll.setBackground(ContextCompat.getDrawable(ct, R.drawable.black_gradient_bg));
                holder.info_collection_cv.setCardBackgroundColor(Color.parseColor("#0F0F0F"));
                holder.info_collection_tv.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                // Reached when some flag is non-null but none is TRUE, as with DetailActivity
                // false and the rest null; that case gives the light look.
                holder.info_collection_tv.setTextColor(Color.parseColor("#0C0C0C"));
                holder.info_collection_ll.setBackground(ContextCompat.getDrawable(ct, R.drawable.white_gradient_bg));
                holder.info_collection_cv.setCardBackgroundColor(Color.parseColor("#FBFBFB"));
            }
        }
        // The listener captures the entry bound at this position. A later bind replaces it, so a
        // recycled card opens its current entry.
        holder.info_collection_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ct, CollectionChildActivity.class);
                intent.putExtra("name", categoryList.getName());
                intent.putExtra("url", categoryList.getUrl());
                intent.putExtra("now", categoryList.getNumberOfWallpapers());
                intent.putExtra("desc", categoryList.getDesc());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when ct is not an Activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ct.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated against the parent for layout parameters but not attached, as
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.info_collection_card, parent, false);
        return new MyViewHolder(view);
}

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        CardView info_collection_cv;
        TextView info_collection_tv;
        LinearLayout info_collection_ll;
        /**
         * The three views are found once here and reused across every bind of this holder.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            info_collection_cv = itemView.findViewById(R.id.info_collection_cv);
            info_collection_tv = itemView.findViewById(R.id.info_collection_tv);
            info_collection_ll = itemView.findViewById(R.id.info_collection_ll);
        }
    }
}
