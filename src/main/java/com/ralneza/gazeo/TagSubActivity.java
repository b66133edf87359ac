package com.ralneza.gazeo;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.wallpapers.MediaAdapter;
import wallpapers.WallpaperItem;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import va.i_2;

import y7.l_2;

/**
 * Screen listing wallpapers for one tag in a grid. The tag text comes from the "tagTitle" intent
 * extra and is shown as the title.
 */
public class  TagSubActivity  extends f.d_2 {

    public TagSubActivity host = this;

    public MediaAdapter adapter;
    public ArrayList<WallpaperItem> items;
    /**
     * Static, so every instance shares one field and the most recently created activity replaces
     * the view held here.
     */
    public static RecyclerView recyclerView;
    public String tagTitle;
    public MaterialCardView backCard;
    public TextView titleView;
    public va.f_2 storage;

    public static TagSubActivity getHost(TagSubActivity t) {
        return t.host;
    }

    public static ArrayList getItems(TagSubActivity t) {
        return t.items;
    }

    public static MediaAdapter getAdapter(TagSubActivity t) {
        return t.adapter;
    }

    public static void setAdapter(TagSubActivity t, MediaAdapter adapter) {
        t.adapter = adapter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tag_sub);
        this.tagTitle = this.getIntent().getStringExtra("tagTitle");
        this.backCard = (MaterialCardView) this.findViewById(R.id_2.tabSubBackCV);
        this.titleView = (TextView) this.findViewById(R.id_2.tabSubTV);
        RelativeLayout relativeLayout3 = (RelativeLayout) this.findViewById(R.id_2.tabSubRelativeLayout);
        TagSubActivity.recyclerView = (RecyclerView) this.findViewById(R.id_2.tagRV);
        this.backCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TagSubActivity.this.onBackPressed();
            }
        });
        this.titleView.setText(this.tagTitle);
        this.recyclerView.setHasFixedSize(true);
        // The column count comes from the R.integer.gridCount resource, so it can differ per
        // screen configuration.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.host.getResources().getInteger(R.integer.gridCount)));

        this.storage = i_2.a().b();

        // Resolves the default storage bucket and validates its root reference
        ma.d_2 app = ma.d_2.d();
        app.b();
        String bucket = app.c.f;
        dc.a_2 storageInstance;
        if (bucket == null) {
            storageInstance = dc.a_2.a(app, null);
        } else {
            try {
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                app.b();
                storageInstance = dc.a_2.a(app, ec.a_2.a("gs://" + app.c.f));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        // An empty bucket name stops creation here instead of failing on a later storage call.
        if (TextUtils.isEmpty(storageInstance.c)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        Uri rootUri = new Uri.Builder().scheme("gs").authority(storageInstance.c).path("/").build();
        l_2.i(rootUri, "uri must not be null");
        String bucketName = storageInstance.c;
        // The authority is built from this same bucket name just above, so the case-insensitive
        // match holds here.
        l_2.a("The supplied bucketname does not match the storage bucket of the current instance.",
                TextUtils.isEmpty(bucketName) || rootUri.getAuthority().equalsIgnoreCase(bucketName));

        this.items = new ArrayList();
        this.items.clear();
        // On first creation the adapter is null unless setAdapter ran earlier, so d() is called
        // only on an existing adapter.
        MediaAdapter adapter = this.adapter;
        if(adapter != null) {
            adapter.d();
        }
        this.items = new ArrayList();
        this.items.clear();
        // Results reach the activity through TagFilterListener, which is given this activity. The
        // list stays empty until it reports.
        storage.e("Wallpapers").b(new TagFilterListener(this));
    }

    /**
     * Adds bottom spacing so the final items of the grid are not flush with the list's bottom
     * edge.
     */
    public static final class GridSpacingDecoration extends RecyclerView.l_2 {
        public int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void d(Rect outRect, View view, RecyclerView parent, RecyclerView.y state) {
            super.d(outRect, view, parent, state);
            int totalItems = state.b();
            RecyclerView.b0_2 holder = RecyclerView.J(view);
            // -1 when the view has no holder. totalItems - (-1) then exceeds any column count of
            // totalItems or fewer, so no spacing.
            int position = holder != null ? holder.c() : -1;
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int columnCount = gridLayoutManager.F;
            // This counts the final columnCount positions, not the final row. With 10 items and 3
            // columns, positions 7, 8, 9 give 3, 2, 1 and get spacing. Position 6 gives 4 and gets
            // none.
            int lastPageItems = totalItems - position;
            // Only items in the last row get bottom spacing
            if(lastPageItems > columnCount) {
                outRect.set(0, 0, 0, 0);
            }
            else {
                outRect.set(0, 0, 0, this.spacing);
            }
        }
    }
}
