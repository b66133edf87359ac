/*
 * Shows, in a grid, the wallpapers under the database's "Wallpapers" node whose tag, tag2 or tag3
 * contains "organic" in any letter case. onCreateView builds the RecyclerView, its grid layout, an
 * empty list and a first adapter, then calls init, which registers a value listener on the
 * title-ordered query. Each snapshot the listener receives rebuilds the list from scratch and
 * installs a new adapter over it. onDestroyView removes that listener, so each view lifetime has
 * exactly one registration. A nested item decoration adds bottom padding under the last grid row.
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
 * Its fields live as long as the fragment instance, but onCreateView reassigns the view-related
 * ones each time a new view is built.
 */
public class AmoledFragment extends Fragment {

    /**
     * This instance's view. Each onCreateView sets it to the newly inflated RecyclerView, and the
     * listener callbacks set their adapter on it.
     */
    RecyclerView recyclerView;
    /**
     * First set in onCreateView, then replaced by a fresh adapter on every snapshot the listener
     * receives.
     */
    private WallpaperAdapter wallpaperAdapter;
    /**
     * Holds the matching records of the latest snapshot. The listener always clears it before
     * refilling it, so the list never mixes records from two snapshots.
     */
    private ArrayList<WallpaperItem> wallpaperItems;
    /**
     * The root of the default Firebase database, set in onCreateView just before init, which
     * builds the query from it.
     */
    private DatabaseReference reference;
    // The query and listener that init() registers; onDestroyView removes the listener.
    private Query query;
    private ValueEventListener listener;
    /**
     * Its span count comes from the gridCount integer resource, so the number of columns can vary
     * with the resource qualifiers.
     */
    GridLayoutManager manager;

    /**
     * Needs reference, wallpaperItems, wallpaperAdapter and recyclerView to be set first;
     * onCreateView sets all of them before calling it.
     */
    private void init() {
        // Empties the list and refreshes the current adapter before any data arrives, so a rebuilt
        // view starts out blank.
        wallpaperItems.clear();
        wallpaperAdapter.notifyDataSetChanged();
        // addValueEventListener delivers the whole child list now and again on every later change
        // under "Wallpapers". The listener stays registered until onDestroyView removes it.
        // orderByChild("title") makes iteration follow title order, so matches are appended sorted
        // by title.
        query = reference.child("Wallpapers").orderByChild("title");
        listener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each call delivers the whole node, so the list is refilled from empty.
                wallpaperItems.clear();

                // An empty node shows the toast, and the loop below then does nothing. The list
                // stays empty, and the empty adapter installed afterwards clears the grid.
                if (!snapshot.hasChildren()) {
                    Toast.makeText(getActivity(), "No more wallpapers", Toast.LENGTH_SHORT).show();
                }
                // Children arrive in title order. Each child is tested against tag, then tag2,
                // then tag3, and is added at most once.
                for (DataSnapshot data : snapshot.getChildren()) {

                    // A new item is made for each record. The three tag checks below all fill this
                    // same object.
                    WallpaperItem wallpaperItem = new WallpaperItem();


                    // If a child is absent, getValue() returns null and toString() throws a
                    // NullPointerException. The catch below logs it, and the tag2 check runs next.
                    // So a record without "tag" can still match on tag2, and the same fall-through
                    // happens if any field from url to dark is missing.
                    try {
                        // The record's tag must contain "organic", compared
                        // case-insensitively: "Organic" and "organics" pass, "ganic" fails.
                        if (data.child("tag").getValue().toString().toLowerCase().contains("organic")) {
                            // These ten fields are read without an exists() check, so each of them
                            // must be present for the record to be added.
                            wallpaperItem.setImageUrl(data.child("url").getValue().toString());
                            wallpaperItem.setImageTitle(data.child("title").getValue().toString());
                            wallpaperItem.setImageThumb(data.child("thumb").getValue().toString());
                            wallpaperItem.setKey_id(data.child("keyid").getValue().toString());
                            wallpaperItem.setFavStatus(data.child("favstatus").getValue().toString());
                            wallpaperItem.setDownloadStatus(data.child("downloadstatus").getValue().toString());
                            wallpaperItem.setSize(data.child("size").getValue().toString());
                            wallpaperItem.setCollection(data.child("collection").getValue().toString());
                            wallpaperItem.setThumbnail(data.child("thumbnail").getValue().toString());
                            wallpaperItem.setDark(data.child("dark").getValue().toString());

                            // Optional fields are copied only when present, so an absent one
                            // leaves the item's setter uncalled.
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
                            // Adds the record once; continue then skips the tag2 and tag3 checks,
                            // so a record that matches on several tags is not duplicated.
                            wallpaperItems.add(wallpaperItem);
                            continue;
                        }
                    } catch (Exception e) {
                        // Logs the failure and lets control reach the next tag check for the same
                        // record.
                        e.printStackTrace();
                    }

                    // Reached only when tag did not contain the word or could not be read.
                    try {
                        // Same rule applied to tag2, for a record not already added on tag.
                        if (data.child("tag2").getValue().toString().toLowerCase().contains("organic")) {
                            wallpaperItem.setImageUrl(data.child("url").getValue().toString());
                            wallpaperItem.setImageTitle(data.child("title").getValue().toString());
                            wallpaperItem.setImageThumb(data.child("thumb").getValue().toString());
                            wallpaperItem.setKey_id(data.child("keyid").getValue().toString());
                            wallpaperItem.setFavStatus(data.child("favstatus").getValue().toString());
                            wallpaperItem.setDownloadStatus(data.child("downloadstatus").getValue().toString());
                            wallpaperItem.setSize(data.child("size").getValue().toString());
                            if (data.child("tag").exists()) {
                                wallpaperItem.setTag(data.child("tag").getValue().toString());
                            }
                            wallpaperItem.setCollection(data.child("collection").getValue().toString());
                            wallpaperItem.setThumbnail(data.child("thumbnail").getValue().toString());
                            wallpaperItem.setDark(data.child("dark").getValue().toString());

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
                            wallpaperItems.add(wallpaperItem);
                            continue;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This is the last check, so the block needs no continue; a record that fails
                    // here is simply left out.
                    try {
                        // Same rule again for tag3.
                        if (data.child("tag3").getValue().toString().toLowerCase().contains("organic")) {
                            wallpaperItem.setImageUrl(data.child("url").getValue().toString());
                            wallpaperItem.setImageTitle(data.child("title").getValue().toString());
                            wallpaperItem.setImageThumb(data.child("thumb").getValue().toString());
                            wallpaperItem.setKey_id(data.child("keyid").getValue().toString());
                            wallpaperItem.setFavStatus(data.child("favstatus").getValue().toString());
                            wallpaperItem.setDownloadStatus(data.child("downloadstatus").getValue().toString());
                            wallpaperItem.setSize(data.child("size").getValue().toString());
                            if (data.child("tag").exists()) {
                                wallpaperItem.setTag(data.child("tag").getValue().toString());
                            }
                            wallpaperItem.setCollection(data.child("collection").getValue().toString());
                            wallpaperItem.setThumbnail(data.child("thumbnail").getValue().toString());
                            wallpaperItem.setDark(data.child("dark").getValue().toString());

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
                            // For example, with tags "Nature", null and "ORGANIC", the first check
                            // fails, the second throws and is caught, and this line adds the
                            // record.
                            wallpaperItems.add(wallpaperItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The onCreateView adapter is replaced by a new one over toItems() of the list.
                // After each snapshot, both the field and the RecyclerView hold the adapter
                // created here.
                wallpaperAdapter = new WallpaperAdapter(getContext(), WallpaperItem.toItems(wallpaperItems));
                // Uses this instance's recyclerView.
                recyclerView.setAdapter(wallpaperAdapter);
                // Refreshes the adapter that was just set; its data already came from the
                // constructor.
                wallpaperAdapter.notifyDataSetChanged();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a cancelled read, the database error message is shown in a toast, and the
                // list and adapter keep their last contents.
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Both keys are used only to store the two strings in the arguments Bundle and read them back
     * in onCreate.
     */
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * The framework recreates fragments through this no-argument constructor, and any parameters
     * come back through the arguments Bundle rather than through constructor parameters.
     */
    public AmoledFragment() {
        // Required empty public constructor
    }


    /**
     * Pads only the bottom of the items in the last grid row, so the final row does not end flush
     * with the bottom of the list.
     */
    static class BottomOffsetDecoration extends RecyclerView.ItemDecoration {
        private int mBottomOffset;

        public BottomOffsetDecoration(int bottomOffset) {
            mBottomOffset = bottomOffset;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The item count in the current layout state, which is what the last-row test below
            // compares positions against.
            int dataSize = state.getItemCount();
            // Returns NO_POSITION (-1) for a view being removed. Such a view then gets no offset
            // unless the list is empty.
            int position = parent.getChildAdapterPosition(view);
            // The cast means this decoration works only on a RecyclerView laid out by a
            // GridLayoutManager.
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The last row holds the remainder, or a full row when the items divide evenly.
            int lastRowCount = dataSize % spanCount == 0 ? spanCount : dataSize % spanCount;
            // offset every item of the last grid row
            if (dataSize - position <= lastRowCount) {
                // With 9 items in 3 columns, positions 6, 7 and 8 get the offset; with 10 items,
                // position 9 alone.
                outRect.set(0, 0, 0, mBottomOffset);
            } else {
                // Every row other than the last gets no extra space.
                outRect.set(0, 0, 0, 0);
            }
        }

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment AmoledFragment.
     */
    public static AmoledFragment newInstance(String param1, String param2) {
        // Fragment arguments are kept across recreation, so the parameters survive a configuration
        // change, unlike values passed to a constructor.
        AmoledFragment fragment = new AmoledFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was made with the plain constructor rather than
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_amoled, container, false);

        // Must come before init(): the listener sets its adapter on this field.
        recyclerView = view.findViewById(R.id.mainRecyclerView);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // data changes do not force it to re-measure itself.
        recyclerView.setHasFixedSize(true);
        // getActivity() is used to read the column count, so this relies on the fragment being
        // attached, which holds during onCreateView.
        manager = new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.gridCount));
        // Created before the adapter, which shows toItems() of it; init() fills it in place.
        wallpaperItems = new ArrayList<>();
        recyclerView.setLayoutManager(manager);
        // This adapter is empty at first and is replaced when the first snapshot arrives.
        wallpaperAdapter = new WallpaperAdapter(getActivity(), WallpaperItem.toItems(wallpaperItems));
        recyclerView.setAdapter(wallpaperAdapter);
        // The decoration applies this value as raw pixels, so the visible gap varies with screen
        // density.
        int offsetPx = 25;
        BottomOffsetDecoration bottomOffsetDecoration = new BottomOffsetDecoration(offsetPx);
        // Each onCreateView inflates a new RecyclerView, so every view gets exactly one
        // decoration.
        recyclerView.addItemDecoration(bottomOffsetDecoration);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // getReference() with no path points at the database root, so the query reads the
        // top-level "Wallpapers" child.
        reference = FirebaseDatabase.getInstance().getReference();
        // Every onCreateView calls this again; onDestroyView removes the listener it registers.
        init();

        // The listener fills the list asynchronously, so the view is returned empty and fills in
        // when data arrives.
        return view;
    }

    @Override
    public void onDestroyView() {
        // query and listener are set by the init call in onCreateView, which always runs before
        // this.
        super.onDestroyView();
        // The view is gone, so its listener must stop firing.
        query.removeEventListener(listener);
    }
}
