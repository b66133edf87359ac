/*
 * Shows a titled grid of wallpapers for one tag. onCreate puts the tagTitle intent extra in the
 * header and sets up a RecyclerView grid whose column count comes from the gridCount resource. It
 * then starts from an empty item list and passes a TagFilterListener built with this activity to
 * storage.e("Wallpapers").b. The static accessors let other classes read an instance's list and
 * adapter and replace its adapter. GridSpacingDecoration adds bottom spacing only under the last
 * grid row.
 */
package com.ralneza.gazeo;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.storage.FirebaseStorage;

import app.wallpapers.WallpaperAdapter;
import app.wallpapers.WallpaperItem;

import java.util.ArrayList;

import va.i_2;

public class  TagSubActivity  extends AppCompatActivity {

    /**
     * host always refers to this same instance, and getHost returns it.
     */
    public TagSubActivity host = this;

    public WallpaperAdapter adapter;
    public ArrayList<WallpaperItem> items;
    /**
     * The field is static, so it is shared by every TagSubActivity instance, and each onCreate
     * overwrites it with its own view.
     */
    public static RecyclerView recyclerView;
    public String tagTitle;
    public MaterialCardView backCard;
    public TextView titleView;
    public va.f_2 storage;

    public static TagSubActivity getHost(TagSubActivity t) {
        return t.host;
    }

    /**
     * Returns the live list as a raw ArrayList, so changes made by callers are seen by this
     * activity.
     */
    public static ArrayList getItems(TagSubActivity t) {
        return t.items;
    }

    public static WallpaperAdapter getAdapter(TagSubActivity t) {
        return t.adapter;
    }

    public static void setAdapter(TagSubActivity t, WallpaperAdapter adapter) {
        t.adapter = adapter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tag_sub);
        this.tagTitle = this.getIntent().getStringExtra("tagTitle");
        this.backCard = (MaterialCardView) this.findViewById(R.id.tabSubBackCV);
        this.titleView = (TextView) this.findViewById(R.id.tabSubTV);
        RelativeLayout relativeLayout3 = (RelativeLayout) this.findViewById(R.id.tabSubRelativeLayout);
        TagSubActivity.recyclerView = (RecyclerView) this.findViewById(R.id.tagRV);
        this.backCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TagSubActivity.this.onBackPressed();
            }
        });
        this.titleView.setText(this.tagTitle);
        this.recyclerView.setHasFixedSize(true);
        // The column count comes from an integer resource, so it can differ by resource
        // configuration.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, this.host.getResources().getInteger(R.integer.gridCount)));

        this.storage = i_2.a().b();

        // Resolves the default storage bucket and validates its root reference
        FirebaseStorage.getInstance().getReference();

        this.items = new ArrayList();
        this.items.clear();
        // On first creation the adapter is null unless setAdapter ran earlier, so it is notified
        // only on an existing adapter.
        WallpaperAdapter adapter = this.adapter;
        // The adapter is notified only when it already exists.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.items = new ArrayList();
        this.items.clear();
        // This is called last, after the views, layout manager and empty list are in place.
        storage.e("Wallpapers").b(new TagFilterListener(this));
    }

    /**
     * Item decoration that works only on a RecyclerView using a GridLayoutManager, because
     * getItemOffsets casts the layout manager.
     */
    public static final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Bottom inset, in pixels, given to items in the last row.
         */
        public int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int totalItems = state.getItemCount();
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            // A missing holder, or a holder with no adapter position (-1), makes lastPageItems
            // equal totalItems + 1. That is larger than lastRowCount whenever there is at least
            // one item, so the item gets no spacing.
            int position = holder != null ? holder.getAdapterPosition() : -1;
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int columnCount = gridLayoutManager.getSpanCount();
            // The last row holds the remainder, or a full row when the items divide evenly. With
            // 10 items and 3 columns only position 9 (1) gets spacing.
            int lastRowCount = totalItems % columnCount == 0 ? columnCount : totalItems % columnCount;
            int lastPageItems = totalItems - position;
            // Only items in the last row get bottom spacing
            if(lastPageItems > lastRowCount) {
                outRect.set(0, 0, 0, 0);
            }
            else {
                outRect.set(0, 0, 0, this.spacing);
            }
        }
    }
}
