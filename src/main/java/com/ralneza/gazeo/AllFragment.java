/*
 * Shows every wallpaper under the database node "Wallpapers" in a grid and keeps it current while
 * the view exists. onCreateView builds the item list, the WallpaperAdapter over it and the grid
 * layout, then calls init, which registers a value listener ordered by keyid. Each time the
 * listener fires, it rebuilds the shared wallpaperItems list from the snapshot, tells the adapter
 * and hides the progress bar. onDestroyView removes that listener, so it relies on init having run
 * in onCreateView. BottomOffsetDecoration adds space under the last grid row.
 */
package com.ralneza.gazeo;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.wallpapers.WallpaperAdapter;

import java.util.ArrayList;

public class AllFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Shared by the adapter and the listener: the adapter is given this same list, so the listener
     * refills it in place instead of replacing it.
     */
    private ArrayList<app.wallpapers.WallpaperItem> wallpaperItems;
    private WallpaperAdapter wallpaperAdapter;
    RecyclerView recyclerView;

    private DatabaseReference reference;
    // The query and listener that init() registers; onDestroyView removes the listener.
    private Query query;
    private ValueEventListener listener;

    private String oldestPostId;
    CircularProgressBar progressBar, progressBar2;

    private static final int TOTAL_ITEM_EACH_LOAD = 10;
    private String mParam1;
    private String mParam2;
    GridLayoutManager manager;


    private void init() {
        // A value listener fires once with the current data and again on every later change under
        // the node, until onDestroyView removes it.
        query = reference.orderByChild("keyid");
        // addValueEventListener returns the listener it was given, which is kept so that the same
        // object can be removed later.
        listener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each call delivers the whole node, so the list is refilled from empty.
                wallpaperItems.clear();
                // An empty node still falls through after the toast: the cleared list is posted to
                // the adapter and the progress bar hidden, so the grid ends up empty.
                if (!dataSnapshot.hasChildren()) {
                    Toast.makeText(getActivity(), "No more Wallpapers!", Toast.LENGTH_SHORT).show();
                }

                // Each child is appended to wallpaperItems in keyid order.
                for (DataSnapshot dataSnapshot2 : dataSnapshot.getChildren()) {
                    // These ten children are read without an existence check, so every record must
                    // have all of them; a missing one makes getValue return null and toString
                    // throw.
                    WallpaperItem wallpaperItem = new WallpaperItem();
                    wallpaperItem.setImageUrl(dataSnapshot2.child("url").getValue().toString());
                    wallpaperItem.setImageTitle(dataSnapshot2.child("title").getValue().toString());
                    wallpaperItem.setImageThumb(dataSnapshot2.child("thumb").getValue().toString());
                    wallpaperItem.setKey_id(dataSnapshot2.child("keyid").getValue().toString());
                    wallpaperItem.setFavStatus(dataSnapshot2.child("favstatus").getValue().toString());
                    wallpaperItem.setDownloadStatus(dataSnapshot2.child("downloadstatus").getValue().toString());
                    wallpaperItem.setSize(dataSnapshot2.child("size").getValue().toString());
                    wallpaperItem.setCollection(dataSnapshot2.child("collection").getValue().toString());
                    wallpaperItem.setThumbnail((dataSnapshot2.child("thumbnail").getValue().toString()));
                    wallpaperItem.setDark(dataSnapshot2.child("dark").getValue().toString());
                    // The children from here on are optional and are left unset on the item when
                    // absent.
                    if (dataSnapshot2.child("tag").exists()) {
                        wallpaperItem.setTag(dataSnapshot2.child("tag").getValue().toString());
                    }
                    if (dataSnapshot2.child("tag2").exists()) {
                        wallpaperItem.setTag2(dataSnapshot2.child("tag2").getValue().toString());
                    }
                    if (dataSnapshot2.child("tag3").exists()) {
                        wallpaperItem.setTag3(dataSnapshot2.child("tag3").getValue().toString());
                    }
                    if (dataSnapshot2.child("option1").exists()) {
                        wallpaperItem.setOption1(dataSnapshot2.child("option1").getValue().toString());
                    }
                    if (dataSnapshot2.child("option2").exists()) {
                        wallpaperItem.setOption2(dataSnapshot2.child("option2").getValue().toString());
                    }
                    if (dataSnapshot2.child("option3").exists()) {
                        wallpaperItem.setOption3(dataSnapshot2.child("option3").getValue().toString());
                    }
                    if (dataSnapshot2.child("video").exists()) {
                        wallpaperItem.setVideo(dataSnapshot2.child("video").getValue().toString());
                    }
                    if (dataSnapshot2.child("size1").exists()) {
                        wallpaperItem.setSize1(dataSnapshot2.child("size1").getValue().toString());
                    }
                    if (dataSnapshot2.child("size2").exists()) {
                        wallpaperItem.setSize2(dataSnapshot2.child("size2").getValue().toString());
                    }
                    if (dataSnapshot2.child("size3").exists()) {
                        wallpaperItem.setSize3(dataSnapshot2.child("size3").getValue().toString());
                    }
                    if (dataSnapshot2.child("sizevideo").exists()) {
                        wallpaperItem.setSizevideo(dataSnapshot2.child("sizevideo").getValue().toString());
                    }
                    if (dataSnapshot2.child("resolutionvideo").exists()) {
                        wallpaperItem.setResolutionvideo(dataSnapshot2.child("resolutionvideo").getValue().toString());
                    }

                    // The item filled above is converted with toItem into the
                    // app.wallpapers.WallpaperItem type the list holds.
                    wallpaperItems.add(wallpaperItem.toItem());
                }
                // A full refresh fits here because the whole list was rebuilt, not just the
                // changed rows.
                wallpaperAdapter.notifyDataSetChanged();

                // Only the first progress bar is hidden here; progressBar2 stays as onCreateView
                // left it.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The error is only shown; a cancelled listener gets no further updates, and the
                // progress bar stays visible because nothing hides it on this path.
                Toast.makeText(getActivity(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public AllFragment() {

    }

    /**
     * Arguments go in a Bundle so they survive when the system recreates the fragment through the
     * empty constructor, which is why that constructor must stay public and empty.
     */
    public static AllFragment newInstance(String param1, String param2) {
        AllFragment fragment = new AllFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the constructor directly; the two
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all, container, false);

        recyclerView = view.findViewById(R.id.mainRecyclerView);
        recyclerView.setHasFixedSize(true);
        // The span count comes from a resource, so a value of 3 gives three columns; the
        // decoration reads it back from this manager rather than from a constant.
        manager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.gridCount));
        // The list and the adapter must exist before init runs, since the listener writes to both.
        wallpaperItems = new ArrayList<>();
        recyclerView.setLayoutManager(manager);

        wallpaperAdapter = new WallpaperAdapter(getActivity(), wallpaperItems);
        // Stable ids tell RecyclerView that an item's getItemId stays the same across full
        // refreshes, so it can keep the views of unchanged rows.
        wallpaperAdapter.setHasStableIds(true);
        recyclerView.setAdapter(wallpaperAdapter);
        // Item offsets are in pixels, so this bottom gap is 25 pixels regardless of screen
        // density.
        BottomOffsetDecoration bottomOffsetDecoration = new BottomOffsetDecoration(25);
        recyclerView.addItemDecoration(bottomOffsetDecoration);

        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The reference is narrowed to the Wallpapers child before init builds its ordered query
        // on it.
        reference = FirebaseDatabase.getInstance().getReference();
        reference = reference.child("Wallpapers");

        progressBar = view.findViewById(R.id.allProgressBar);
        progressBar2 = view.findViewById(R.id.allProgressBar1);
        progressBar2.setVisibility(View.INVISIBLE);


        init();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone, so its listener must stop firing.
        query.removeEventListener(listener);
    }


    /**
     * Puts a bottom margin only under the items of the last grid row, so the final row clears the
     * bottom edge of the list.
     */
    static class BottomOffsetDecoration extends RecyclerView.ItemDecoration {
        private int mBottomOffset;

        public BottomOffsetDecoration(int bottomOffset) {
            mBottomOffset = bottomOffset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // The total comes from the layout state, so it matches the positions that
            // getChildAdapterPosition returns during the same pass.
            int dataSize = state.getItemCount();
            // The cast requires a GridLayoutManager, which onCreateView sets on this RecyclerView.
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int position = parent.getChildAdapterPosition(view);

            // The last row holds the remainder, or a full row when the items divide evenly. With
            // 9 items and 3 spans, positions 6, 7 and 8 get the offset; with 10, position 9 alone.
            int lastRowCount = dataSize % spanCount == 0 ? spanCount : dataSize % spanCount;
            if (dataSize - position <= lastRowCount) {

                // last line
                outRect.set(0, 0, 0, mBottomOffset);
            } else {
                // Items outside the last row get a zero rect, which also resets a recycled view
                // that earlier sat on the last row.
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
