/*
 * Shows, in a grid, the wallpapers under the database's "Wallpapers" node that either have a
 * "video" child or have a url containing ".gif". onCreateView creates an adapter directly over an
 * empty list, and init registers a value listener on the title-ordered query. Each snapshot the
 * listener receives clears that list, refills it in place with converted items, and notifies the
 * same adapter. onDestroyView removes the listener. A nested decoration pads the last grid row.
 */
package com.ralneza.gazeo;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import app.wallpapers.WallpaperAdapter;

import java.util.ArrayList;

/**
 * The view fields are reassigned each time onCreateView builds a new view.
 */
public class AnimatedFragment extends Fragment {

    /**
     * This instance's view, set by onCreateView.
     */
    RecyclerView recyclerView;
    /**
     * Created once per view in onCreateView and, unlike a replaced adapter, reused for every
     * snapshot.
     */
    private WallpaperAdapter wallpaperAdapter;
    /**
     * Holds the app.wallpapers item type, so each parsed record is converted with toItem() before
     * it is added.
     */
    private ArrayList<app.wallpapers.WallpaperItem> wallpaperItems;
    private DatabaseReference reference;
    // The query and listener that init() registers; onDestroyView removes the listener.
    private Query query;
    private ValueEventListener listener;
    GridLayoutManager manager;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    public AnimatedFragment() {
        // Required empty public constructor
    }

    /**
     * Pads only the bottom of the items in the last grid row.
     */
    static class BottomOffsetDecoration extends RecyclerView.ItemDecoration {
        private int mBottomOffset;

        public BottomOffsetDecoration(int bottomOffset) {
            mBottomOffset = bottomOffset;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int dataSize = state.getItemCount();
            // Returns NO_POSITION (-1) for a view being removed. Such a view gets no offset unless
            // the list is empty.
            int position = parent.getChildAdapterPosition(view);
            // The cast limits this decoration to grid layouts.
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The last row holds the remainder, or a full row when the items divide evenly.
            int lastRowCount = dataSize % spanCount == 0 ? spanCount : dataSize % spanCount;
            // offset every item of the last grid row
            if (dataSize - position <= lastRowCount) {
                // With 9 items in 3 columns, positions 6, 7 and 8; with 10 items, position 9
                // alone.
                outRect.set(0, 0, 0, mBottomOffset);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }

    }

    /**
     * Requires onCreateView to have set reference, wallpaperItems and wallpaperAdapter. Matches
     * are put in the list that the onCreateView adapter already holds, which each call of the
     * listener first clears.
     */
    private void init() {
        // The listener stays registered until onDestroyView and is called again with the full node
        // after every change under "Wallpapers".
        query = reference.child("Wallpapers").orderByChild("title");
        // Each callback receives the entire "Wallpapers" node in title order, not just what
        // changed.
        listener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each call delivers the whole node, so the list is refilled from empty.
                wallpaperItems.clear();

                // An empty node shows the toast, and the grid then empties when the adapter is
                // notified below.
                if (!snapshot.hasChildren()) {
                    Toast.makeText(getActivity(), "No more wallpapers", Toast.LENGTH_SHORT).show();
                }
                for (DataSnapshot data : snapshot.getChildren()) {

                    // A new item is made per record; only records that pass the test below are
                    // converted and kept.
                    WallpaperItem wallpaperItem = new WallpaperItem();
                    // The ".gif" test is case-sensitive: a url of "a.gif" passes and "a.GIF" does
                    // not. A record with a "video" child passes whatever its url is.
                    if (data.child("video").exists() || data.child("url").getValue().toString().contains(".gif")) {
                        wallpaperItem.setImageUrl(data.child("url").getValue().toString());
                        wallpaperItem.setImageTitle(data.child("title").getValue().toString());
                        wallpaperItem.setImageThumb(data.child("thumb").getValue().toString());
                        wallpaperItem.setKey_id(data.child("keyid").getValue().toString());
                        wallpaperItem.setFavStatus(data.child("favstatus").getValue().toString());
                        wallpaperItem.setDownloadStatus(data.child("downloadstatus").getValue().toString());
                        wallpaperItem.setSize(data.child("size").getValue().toString());
                        wallpaperItem.setCollection(data.child("collection").getValue().toString());
                        wallpaperItem.setThumbnail(data.child("thumbnail").getValue().toString());
                        // These ten fields are read without an exists() check; the optional fields
                        // below are copied only when present.
                        wallpaperItem.setDark(data.child("dark").getValue().toString());

                        if (data.child("tag").exists()) {
                            wallpaperItem.setTag(data.child("tag").getValue().toString());
                        }
                        if (data.child("tag2").exists()) {
                            wallpaperItem.setTag2(data.child("tag2").getValue().toString());
                        }
                        if (data.child("tag3").exists()) {
                            wallpaperItem.setTag3(data.child("tag3").getValue().toString());
                        }
                        if (data.child("option1").exists()) {
                            wallpaperItem.setOption1(data.child("option1").getValue().toString());
                        }
                        if (data.child("option2").exists()) {
                            wallpaperItem.setOption2(data.child("option2").getValue().toString());
                        }
                        if (data.child("option3").exists()) {
                            wallpaperItem.setOption3(data.child("option3").getValue().toString());
                        }
                        if (data.child("video").exists()) {
                            wallpaperItem.setVideo(data.child("video").getValue().toString());
                        }
                        if (data.child("size1").exists()) {
                            wallpaperItem.setSize1(data.child("size1").getValue().toString());
                        }
                        if (data.child("size2").exists()) {
                            wallpaperItem.setSize2(data.child("size2").getValue().toString());
                        }
                        if (data.child("size3").exists()) {
                            wallpaperItem.setSize3(data.child("size3").getValue().toString());
                        }
                        if (data.child("sizevideo").exists()) {
                            wallpaperItem.setSizevideo(data.child("sizevideo").getValue().toString());
                        }
                        if (data.child("resolutionvideo").exists()) {
                            wallpaperItem.setResolutionvideo(data.child("resolutionvideo").getValue().toString());
                        }
                        // Converts the item to the list's element type before adding it, so the
                        // records appear in title order.
                        wallpaperItems.add(wallpaperItem.toItem());
                    }
                }
                // The adapter holds this list directly, so filling it in place and notifying is
                // enough to redraw the grid.
                wallpaperAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // The error message is shown in a toast, and the list keeps the records from the
                // last snapshot.
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AnimatedFragment.
     */
    public static AnimatedFragment newInstance(String param1, String param2) {
        AnimatedFragment fragment = new AnimatedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was made with the plain constructor, and both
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
        View view = inflater.inflate(R.layout.fragment_animated, container, false);
        recyclerView = view.findViewById(R.id.animatedRecyclerView);
        recyclerView.setHasFixedSize(true);
        // The column count comes from the gridCount integer resource and needs the fragment to be
        // attached.
        manager = new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.gridCount));
        wallpaperItems = new ArrayList<>();
        recyclerView.setLayoutManager(manager);
        // The adapter keeps this list by reference; init's listener changes its contents but never
        // swaps the adapter.
        wallpaperAdapter = new WallpaperAdapter(getActivity(), wallpaperItems);
        recyclerView.setAdapter(wallpaperAdapter);
        // Applied as raw pixels, not density-scaled units.
        int offsetPx = 25;
        BottomOffsetDecoration bottomOffsetDecoration = new BottomOffsetDecoration(offsetPx);
        recyclerView.addItemDecoration(bottomOffsetDecoration);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Points at the database root; init must come after this because it builds the query from
        // it.
        reference = FirebaseDatabase.getInstance().getReference();
        // Each new view registers its own listener, and onDestroyView removes it.
        init();
        return view;

    }

    @Override
    public void onDestroyView() {
        // query and listener always exist here because onCreateView called init.
        super.onDestroyView();
        // The view is gone, so its listener must stop firing.
        query.removeEventListener(listener);
    }
}
