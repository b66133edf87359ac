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
import com.google.firebase.database.ValueEventListener;

import app.wallpapers.WallpaperAdapter;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link GeometricFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GeometricFragment extends Fragment {
    /**
     * Static, so every instance of this fragment shares one field, and the latest onCreateView
     * overwrites it. The listener in init() reaches the list through this field.
     */
    static RecyclerView recyclerView;
    private WallpaperAdapter wallpaperAdapter;
    GridLayoutManager manager;
    private ArrayList<WallpaperItem> wallpaperItems;
    private DatabaseReference reference;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Empties the list, then subscribes to every record under "Wallpapers" in title order.
     * Requires reference, wallpaperItems and wallpaperAdapter to be set, so it may only run after
     * onCreateView has created them.
     */
    private void init() {
        wallpaperItems.clear();
        wallpaperAdapter.notifyDataSetChanged();

        // addValueEventListener stays registered. onDataChange runs once with the current data and
        // again on each later change under "Wallpapers".
        reference.child("Wallpapers").orderByChild("title").addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A toast is the only signal for an empty node. The loop below simply does nothing
                // then.
                if (!snapshot.hasChildren()) {
                    Toast.makeText(getActivity(), "No more wallpapers", Toast.LENGTH_SHORT).show();
                }
                // Each record is tested three times, against tag, tag2 and tag3. Each test has its
                // own try block, so a failure in one pass does not stop the next.
                for (DataSnapshot ds : snapshot.getChildren()) {
                    WallpaperItem wallpaperItem = new WallpaperItem();
                    try {
                        // The test is reversed: a record matches when its lowercased tag occurs
                        // inside "geometric". "Geometric" and "metric" match, while "geometric
                        // art" does not. A missing tag makes getValue() null, so toString() throws
                        // and this pass is skipped.
                        if ("geometric".toLowerCase().contains(ds.child("tag").getValue().toString().toLowerCase())) {
                            // url, title, thumb, keyid, favstatus, downloadstatus, size,
                            // collection, thumbnail and dark are required. If any one is absent,
                            // the exception lands in the catch and the item is not added in this
                            // pass, because add() runs last.
                            wallpaperItem.setImageUrl(ds.child("url").getValue().toString());
                            wallpaperItem.setImageTitle(ds.child("title").getValue().toString());
                            wallpaperItem.setImageThumb(ds.child("thumb").getValue().toString());
                            wallpaperItem.setKey_id(ds.child("keyid").getValue().toString());
                            wallpaperItem.setFavStatus(ds.child("favstatus").getValue().toString());
                            wallpaperItem.setDownloadStatus(ds.child("downloadstatus").getValue().toString());
                            wallpaperItem.setSize(ds.child("size").getValue().toString());
                            wallpaperItem.setCollection(ds.child("collection").getValue().toString());
                            wallpaperItem.setThumbnail(ds.child("thumbnail").getValue().toString());
                            wallpaperItem.setDark(ds.child("dark").getValue().toString());
                            // The remaining fields are optional. Each is read only when present,
                            // so an absent one leaves the item's default value.
                            if (ds.child("tag").exists()) {
                                wallpaperItem.setTag(ds.child("tag").getValue().toString());
                            }
                            if (ds.child("tag2").exists()) {
                                wallpaperItem.setTag2(ds.child("tag2").getValue().toString());
                            }
                            if (ds.child("tag3").exists()) {
                                wallpaperItem.setTag3(ds.child("tag3").getValue().toString());
                            }
                            if (ds.child("option1").exists()) {
                                wallpaperItem.setOption1(ds.child("option1").getValue().toString());
                            }
                            if (ds.child("option2").exists()) {
                                wallpaperItem.setOption2(ds.child("option2").getValue().toString());
                            }
                            if (ds.child("option3").exists()) {
                                wallpaperItem.setOption3(ds.child("option3").getValue().toString());
                            }
                            if (ds.child("video").exists()) {
                                wallpaperItem.setVideo(ds.child("video").getValue().toString());
                            }
                            if (ds.child("size1").exists()) {
                                wallpaperItem.setSize1(ds.child("size1").getValue().toString());
                            }
                            if (ds.child("size2").exists()) {
                                wallpaperItem.setSize2(ds.child("size2").getValue().toString());
                            }
                            if (ds.child("size3").exists()) {
                                wallpaperItem.setSize3(ds.child("size3").getValue().toString());
                            }
                            if (ds.child("sizevideo").exists()) {
                                wallpaperItem.setSizevideo(ds.child("sizevideo").getValue().toString());
                            }
                            if (ds.child("resolutionvideo").exists()) {
                                wallpaperItem.setResolutionvideo(ds.child("resolutionvideo").getValue().toString());
                            }
                            wallpaperItems.add(wallpaperItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Same as the pass above, but keyed on tag2. Here tag is read as a
                        // required field, so a record without tag is dropped in this pass even if
                        // tag2 matches.
                        if ("geometric".toLowerCase().contains(ds.child("tag2").getValue().toString().toLowerCase())) {
                            wallpaperItem.setImageUrl(ds.child("url").getValue().toString());
                            wallpaperItem.setImageTitle(ds.child("title").getValue().toString());
                            wallpaperItem.setImageThumb(ds.child("thumb").getValue().toString());
                            wallpaperItem.setKey_id(ds.child("keyid").getValue().toString());
                            wallpaperItem.setFavStatus(ds.child("favstatus").getValue().toString());
                            wallpaperItem.setDownloadStatus(ds.child("downloadstatus").getValue().toString());
                            wallpaperItem.setSize(ds.child("size").getValue().toString());
                            wallpaperItem.setTag(ds.child("tag").getValue().toString());
                            wallpaperItem.setCollection(ds.child("collection").getValue().toString());
                            wallpaperItem.setThumbnail(ds.child("thumbnail").getValue().toString());
                            wallpaperItem.setDark(ds.child("dark").getValue().toString());
                            if (ds.child("tag2").exists()) {
                                wallpaperItem.setTag2(ds.child("tag2").getValue().toString());
                            }
                            if (ds.child("tag3").exists()) {
                                wallpaperItem.setTag3(ds.child("tag3").getValue().toString());
                            }
                            if (ds.child("option1").exists()) {
                                wallpaperItem.setOption1(ds.child("option1").getValue().toString());
                            }
                            if (ds.child("option2").exists()) {
                                wallpaperItem.setOption2(ds.child("option2").getValue().toString());
                            }
                            if (ds.child("option3").exists()) {
                                wallpaperItem.setOption3(ds.child("option3").getValue().toString());
                            }
                            if (ds.child("video").exists()) {
                                wallpaperItem.setVideo(ds.child("video").getValue().toString());
                            }
                            if (ds.child("size1").exists()) {
                                wallpaperItem.setSize1(ds.child("size1").getValue().toString());
                            }
                            if (ds.child("size2").exists()) {
                                wallpaperItem.setSize2(ds.child("size2").getValue().toString());
                            }
                            if (ds.child("size3").exists()) {
                                wallpaperItem.setSize3(ds.child("size3").getValue().toString());
                            }
                            if (ds.child("sizevideo").exists()) {
                                wallpaperItem.setSizevideo(ds.child("sizevideo").getValue().toString());
                            }
                            if (ds.child("resolutionvideo").exists()) {
                                wallpaperItem.setResolutionvideo(ds.child("resolutionvideo").getValue().toString());
                            }
                            wallpaperItems.add(wallpaperItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Same as the tag2 pass, keyed on tag3. tag is again required.
                        if ("geometric".toLowerCase().contains(ds.child("tag3").getValue().toString().toLowerCase())) {
                            wallpaperItem.setImageUrl(ds.child("url").getValue().toString());
                            wallpaperItem.setImageTitle(ds.child("title").getValue().toString());
                            wallpaperItem.setImageThumb(ds.child("thumb").getValue().toString());
                            wallpaperItem.setKey_id(ds.child("keyid").getValue().toString());
                            wallpaperItem.setFavStatus(ds.child("favstatus").getValue().toString());
                            wallpaperItem.setDownloadStatus(ds.child("downloadstatus").getValue().toString());
                            wallpaperItem.setSize(ds.child("size").getValue().toString());
                            wallpaperItem.setTag(ds.child("tag").getValue().toString());
                            wallpaperItem.setCollection(ds.child("collection").getValue().toString());
                            wallpaperItem.setThumbnail(ds.child("thumbnail").getValue().toString());
                            wallpaperItem.setDark(ds.child("dark").getValue().toString());
                            if (ds.child("tag2").exists()) {
                                wallpaperItem.setTag2(ds.child("tag2").getValue().toString());
                            }
                            if (ds.child("tag3").exists()) {
                                wallpaperItem.setTag3(ds.child("tag3").getValue().toString());
                            }
                            if (ds.child("option1").exists()) {
                                wallpaperItem.setOption1(ds.child("option1").getValue().toString());
                            }
                            if (ds.child("option2").exists()) {
                                wallpaperItem.setOption2(ds.child("option2").getValue().toString());
                            }
                            if (ds.child("option3").exists()) {
                                wallpaperItem.setOption3(ds.child("option3").getValue().toString());
                            }
                            if (ds.child("video").exists()) {
                                wallpaperItem.setVideo(ds.child("video").getValue().toString());
                            }
                            if (ds.child("size1").exists()) {
                                wallpaperItem.setSize1(ds.child("size1").getValue().toString());
                            }
                            if (ds.child("size2").exists()) {
                                wallpaperItem.setSize2(ds.child("size2").getValue().toString());
                            }
                            if (ds.child("size3").exists()) {
                                wallpaperItem.setSize3(ds.child("size3").getValue().toString());
                            }
                            if (ds.child("sizevideo").exists()) {
                                wallpaperItem.setSizevideo(ds.child("sizevideo").getValue().toString());
                            }
                            if (ds.child("resolutionvideo").exists()) {
                                wallpaperItem.setResolutionvideo(ds.child("resolutionvideo").getValue().toString());
                            }
                            wallpaperItems.add(wallpaperItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Creates a new adapter over toItems(list) on every callback. After a refresh, the
                // view is bound to this adapter, not the one made in onCreateView.
                wallpaperAdapter = new WallpaperAdapter(getContext(), WallpaperItem.toItems(wallpaperItems));
                recyclerView.setAdapter(wallpaperAdapter);
                wallpaperAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Adds bottom padding under items near the end of a grid so they are not flush with the bottom
     * edge. Only works with a GridLayoutManager, because getItemOffsets casts to it.
     */
    static class BottomOffsetDecoration extends RecyclerView.ItemDecoration {
        private int mBottomOffset;

        public BottomOffsetDecoration(int bottomOffset) {
            mBottomOffset = bottomOffset;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int dataSize = state.getItemCount();
            int position = parent.getChildAdapterPosition(view);
            // An item gets the offset when it is no more than spanCount positions from the end.
            // With 10 items and 3 spans, 10 - 7 = 3, so positions 7, 8 and 9 get it.
            if (dataSize - position <= ((GridLayoutManager) parent.getLayoutManager()).getSpanCount()) {
                outRect.set(0, 0, 0, mBottomOffset);
            } else {
                // The zero offset must be set explicitly, because recycled views reuse outRect
                // values.
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    public GeometricFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GeometricFragment.
     */
    public static GeometricFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle so the framework can restore them when it recreates the
        // fragment through the empty constructor.
        GeometricFragment fragment = new GeometricFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. The list, adapter and reference must all exist before init() runs,
        // since init() clears the list, notifies the adapter and queries the reference.
        View view = inflater.inflate(R.layout.fragment_geometric, container, false);
        recyclerView = view.findViewById(R.id.mainRecyclerView);
        recyclerView.setHasFixedSize(true);
        // The column count comes from the gridCount integer resource, so it can differ by
        // configuration. The bottom offset decoration reads the same value through getSpanCount().
        manager = new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.gridCount));
        wallpaperItems = new ArrayList<>();
        recyclerView.setLayoutManager(manager);

        wallpaperAdapter = new WallpaperAdapter(getActivity(), WallpaperItem.toItems(wallpaperItems));
        recyclerView.setAdapter(wallpaperAdapter);

        // bottom offset in pixels for the last row
        int defaultOffset = (int) 25.0F;
        BottomOffsetDecoration bottomOffsetDecoration = new BottomOffsetDecoration(defaultOffset);
        recyclerView.addItemDecoration(bottomOffsetDecoration);

        ((SimpleItemAnimator) recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        reference = FirebaseDatabase.getInstance().getReference();
        init();
        return view;
    }
}
