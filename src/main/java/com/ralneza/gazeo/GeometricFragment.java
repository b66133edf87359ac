/*
 * Shows a grid of wallpapers whose tag, tag2 or tag3 contains "geometric", read from the
 * "Wallpapers" node of a Firebase Realtime Database and ordered by title. onCreateView builds the
 * grid, binds an empty adapter, adds a bottom offset under the last row, takes the database root
 * and then calls init(). init() registers a value listener whose callback rebuilds the shared
 * wallpaperItems list from the whole snapshot and binds a fresh WallpaperAdapter to recyclerView
 * each time. onDestroyView unregisters that listener, so it relies on init() having stored query
 * and listener first.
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
 * A simple {@link Fragment} subclass.
 * Use the {@link GeometricFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GeometricFragment extends Fragment {
    /**
     * This instance's view, set by each onCreateView. The listener in init() reaches the list
     * through this field.
     */
    RecyclerView recyclerView;
    /**
     * Holds the empty adapter from onCreateView until the first callback replaces it. init() calls
     * notifyDataSetChanged on whichever adapter the field holds at that moment.
     */
    private WallpaperAdapter wallpaperAdapter;
    /**
     * Its span count comes from R.integer.gridCount. BottomOffsetDecoration casts the layout
     * manager to GridLayoutManager, so the list must keep a grid layout.
     */
    GridLayoutManager manager;
    /**
     * A new list is made on each onCreateView. The listener clears and refills it, and each
     * adapter is built from WallpaperItem.toItems applied to it.
     */
    private ArrayList<WallpaperItem> wallpaperItems;
    /**
     * The root of the default database, set in onCreateView just before init() reads it.
     */
    private DatabaseReference reference;
    // The query and listener that init() registers; onDestroyView removes the listener.
    private Query query;
    private ValueEventListener listener;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the fragment arguments in onCreate. They stay null when the fragment was made
     * without arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Expects wallpaperItems, wallpaperAdapter, reference and recyclerView to be set already,
     * which onCreateView does before calling it. The clear and notify empty the grid before any
     * data arrives.
     */
    private void init() {
        wallpaperItems.clear();
        wallpaperAdapter.notifyDataSetChanged();

        // addValueEventListener stays registered until onDestroyView. onDataChange runs once with
        // the current data and again on each later change under "Wallpapers".
        query = reference.child("Wallpapers").orderByChild("title");
        // addValueEventListener returns the listener it was given, and that object is kept so
        // onDestroyView can remove exactly this registration.
        listener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a cancelled read the database error message is shown. The list and adapter
                // are left as they were.
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each call delivers the whole node, so the list is refilled from empty.
                wallpaperItems.clear();
                // The toast does not stop the method, so an empty adapter is still bound below. It
                // only fires when the node has no records, not when records exist but none match.
                if (!snapshot.hasChildren()) {
                    Toast.makeText(getActivity(), "No more wallpapers", Toast.LENGTH_SHORT).show();
                }
                // Each record is tested against tag, tag2 and tag3 until one matches. Each test has
                // its own try block, so a failure in one pass does not stop the next.
                for (DataSnapshot ds : snapshot.getChildren()) {
                    // One item serves all three passes for this record. Fields set by a pass that
                    // threw stay on it, but each later pass sets every required field again before
                    // adding, so nothing stale reaches the list from those.
                    WallpaperItem wallpaperItem = new WallpaperItem();
                    try {
                        // A record matches when its lowercased tag contains "geometric".
                        // "Geometric" and "geometric art" match, while "metric" does not. A
                        // missing tag makes getValue() null, so toString() throws and this pass is
                        // skipped.
                        if (ds.child("tag").getValue().toString().toLowerCase().contains("geometric")) {
                            // url, title, thumb, keyid, favstatus, downloadstatus, size,
                            // collection, thumbnail and dark are required. If any one is absent,
                            // the exception lands in the catch and the item is not added in this
                            // pass, because add() runs last. Once added, the record skips the later
                            // passes, so it is listed once.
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
                            // Optional fields are read only when present, so a missing one never
                            // drops a record.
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
                            continue;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached when tag does not contain "geometric", or when the tag pass threw on
                    // a missing field.
                    try {
                        // Same as the pass above, but keyed on tag2.
                        if (ds.child("tag2").getValue().toString().toLowerCase().contains("geometric")) {
                            wallpaperItem.setImageUrl(ds.child("url").getValue().toString());
                            wallpaperItem.setImageTitle(ds.child("title").getValue().toString());
                            wallpaperItem.setImageThumb(ds.child("thumb").getValue().toString());
                            wallpaperItem.setKey_id(ds.child("keyid").getValue().toString());
                            wallpaperItem.setFavStatus(ds.child("favstatus").getValue().toString());
                            wallpaperItem.setDownloadStatus(ds.child("downloadstatus").getValue().toString());
                            wallpaperItem.setSize(ds.child("size").getValue().toString());
                            if (ds.child("tag").exists()) {
                                wallpaperItem.setTag(ds.child("tag").getValue().toString());
                            }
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
                            // The continue after this add keeps the tag3 pass from adding the same
                            // record a second time.
                            wallpaperItems.add(wallpaperItem);
                            continue;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached only when neither the tag pass nor the tag2 pass added this record.
                    try {
                        // Same as the tag2 pass, keyed on tag3.
                        if (ds.child("tag3").getValue().toString().toLowerCase().contains("geometric")) {
                            wallpaperItem.setImageUrl(ds.child("url").getValue().toString());
                            wallpaperItem.setImageTitle(ds.child("title").getValue().toString());
                            wallpaperItem.setImageThumb(ds.child("thumb").getValue().toString());
                            wallpaperItem.setKey_id(ds.child("keyid").getValue().toString());
                            wallpaperItem.setFavStatus(ds.child("favstatus").getValue().toString());
                            wallpaperItem.setDownloadStatus(ds.child("downloadstatus").getValue().toString());
                            wallpaperItem.setSize(ds.child("size").getValue().toString());
                            if (ds.child("tag").exists()) {
                                wallpaperItem.setTag(ds.child("tag").getValue().toString());
                            }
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
                            // This is the last pass, so no continue is needed and the loop moves
                            // on to the next record.
                            wallpaperItems.add(wallpaperItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Creates a new adapter over toItems(list) on every callback. After a refresh, the
                // view is bound to this adapter, not the one made in onCreateView.
                wallpaperAdapter = new WallpaperAdapter(getContext(), WallpaperItem.toItems(wallpaperItems));
                // setAdapter swaps the grid onto the new adapter, replacing the one bound before.
                recyclerView.setAdapter(wallpaperAdapter);
                wallpaperAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Adds space below each item of the grid's last row so the final row does not sit flush with
     * the end of the list. It requires a GridLayoutManager, because the cast below throws
     * ClassCastException for any other layout manager.
     */
    static class BottomOffsetDecoration extends RecyclerView.ItemDecoration {
        private int mBottomOffset;

        public BottomOffsetDecoration(int bottomOffset) {
            mBottomOffset = bottomOffset;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The item count the adapter reports for the layout pass in progress.
            int dataSize = state.getItemCount();
            // A view with no adapter position gives -1, making dataSize - position equal to
            // dataSize + 1. That usually exceeds lastRowCount, so such a view gets no offset.
            int position = parent.getChildAdapterPosition(view);
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The last row holds the remainder, or a full row when the items divide evenly.
            int lastRowCount = dataSize % spanCount == 0 ? spanCount : dataSize % spanCount;
            // An item gets the offset when it is in the last row. With 10 items and 3 spans only
            // position 9 gets it; with 9 items, positions 6, 7 and 8.
            if (dataSize - position <= lastRowCount) {
                // Only the bottom edge is padded. Left, top and right stay zero so column spacing
                // is unchanged.
                outRect.set(0, 0, 0, mBottomOffset);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

    /**
     * The framework re-creates fragments through this no-argument constructor and then restores
     * the arguments bundle.
     */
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
        // The values go into the arguments Bundle rather than fields, so they survive when the
        // framework re-creates the fragment.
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
        // getArguments() is null when the fragment was made with the plain constructor. In that
        // case both fields keep their null default.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_geometric, container, false);
        recyclerView = view.findViewById(R.id.mainRecyclerView);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout on updates.
        recyclerView.setHasFixedSize(true);
        // getActivity() must be non-null here. The span count is read from a resource, so it can
        // differ between configurations.
        manager = new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.gridCount));
        // A fresh list per view. The previous view's listener was removed in onDestroyView, so
        // only the listener registered below fills this list.
        wallpaperItems = new ArrayList<>();
        recyclerView.setLayoutManager(manager);

        // Binds an adapter over the still-empty list so the grid has an adapter before the first
        // callback arrives.
        wallpaperAdapter = new WallpaperAdapter(getActivity(), WallpaperItem.toItems(wallpaperItems));
        recyclerView.setAdapter(wallpaperAdapter);

        // bottom offset in pixels for the last row
        int defaultOffset = 25;
        // outRect values are in pixels, so this 25-pixel gap looks smaller on denser screens.
        BottomOffsetDecoration bottomOffsetDecoration = new BottomOffsetDecoration(defaultOffset);
        recyclerView.addItemDecoration(bottomOffsetDecoration);

        ((SimpleItemAnimator) recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        // Must be set before init(), which builds its query from this reference.
        reference = FirebaseDatabase.getInstance().getReference();
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        // After this the fragment may get a new view, and onCreateView will register a new
        // listener for it.
        super.onDestroyView();
        // The view is gone, so its listener must stop firing.
        query.removeEventListener(listener);
    }
}
