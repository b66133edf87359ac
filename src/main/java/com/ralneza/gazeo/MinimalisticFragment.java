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
 * Use the {@link MinimalisticFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MinimalisticFragment extends Fragment {

    /**
     * Filled only by the listener registered in init(), in the title order the query delivers; it
     * is the list every adapter in this fragment shows, through WallpaperItem.toItems.
     */
    private ArrayList<WallpaperItem> wallpaperItems;
    private WallpaperAdapter wallpaperAdapter;
    /**
     * This instance's view, set by onCreateView; the listener callbacks write to it.
     */
    RecyclerView recyclerView;
    private DatabaseReference reference;
    // The query and listener that init() registers; onDestroyView removes the listener.
    private Query query;
    private ValueEventListener listener;
    GridLayoutManager manager;

    /**
     * Needs reference, wallpaperItems and wallpaperAdapter set first, so it must run after
     * onCreateView has built them. It clears the list once, then subscribes to the Wallpapers
     * node.
     */
    private void init(){
        wallpaperItems.clear();
        wallpaperAdapter.notifyDataSetChanged();
        // addValueEventListener stays registered until onDestroyView and fires once with the
        // current data, then again on every later change under Wallpapers. Ordering by title means
        // children arrive sorted by their title value.
        query = reference.child("Wallpapers").orderByChild("title");
        listener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each call delivers the whole node, so the list is refilled from empty.
                wallpaperItems.clear();
                // A stored tag must contain this name, ignoring case. For example, tags "AMOLED"
                // and "amoled dark" match, but "led" does not.
                String tagName = "amoled";
                // Only a notice; the loop and adapter setup below still run, leaving an empty
                // grid.
                if (!dataSnapshot.hasChildren()) {
                    Toast.makeText(getActivity(), "No more wallpapers", Toast.LENGTH_SHORT).show();
                }


                // Each wallpaper is tested against tag, tag2 and tag3 in turn. The first match adds
                // it and skips the later tests, so a wallpaper matching two of its tags appears
                // once.
                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                    WallpaperItem wallpaperItem = new WallpaperItem();
                    // A missing child gives getValue() == null, and toString() then throws. The
                    // catch skips only this tag check, so a wallpaper without a tag can still
                    // match on tag2 or tag3.
                    try {
                        if (dataSnapshot1.child("tag").getValue().toString().toLowerCase().contains(tagName)) {
                            // url, title, thumb, keyid, favstatus, downloadstatus, size,
                            // collection, thumbnail and dark are read without an existence check.
                            // If any is absent, the exception lands in the catch and this block
                            // adds nothing.
                            wallpaperItem.setImageUrl(dataSnapshot1.child("url").getValue().toString());
                            wallpaperItem.setImageTitle(dataSnapshot1.child("title").getValue().toString());
                            wallpaperItem.setImageThumb(dataSnapshot1.child("thumb").getValue().toString());
                            wallpaperItem.setKey_id(dataSnapshot1.child("keyid").getValue().toString());
                            wallpaperItem.setFavStatus(dataSnapshot1.child("favstatus").getValue().toString());
                            wallpaperItem.setDownloadStatus(dataSnapshot1.child("downloadstatus").getValue().toString());
                            wallpaperItem.setSize(dataSnapshot1.child("size").getValue().toString());
                            wallpaperItem.setCollection(dataSnapshot1.child("collection").getValue().toString());
                            wallpaperItem.setThumbnail(dataSnapshot1.child("thumbnail").getValue().toString());
                            wallpaperItem.setDark(dataSnapshot1.child("dark").getValue().toString());
                            // The fields from here on are optional. They are set only when present
                            // and otherwise keep whatever WallpaperItem defaults to.
                            if (dataSnapshot1.child("tag").exists()) {
                                wallpaperItem.setTag(dataSnapshot1.child("tag").getValue().toString());
                            }
                            if (dataSnapshot1.child("tag2").exists()) {
                                wallpaperItem.setTag2(dataSnapshot1.child("tag2").getValue().toString());
                            }
                            if (dataSnapshot1.child("tag3").exists()) {
                                wallpaperItem.setTag3(dataSnapshot1.child("tag3").getValue().toString());
                            }
                            if (dataSnapshot1.child("option1").exists()) {
                                wallpaperItem.setOption1(dataSnapshot1.child("option1").getValue().toString());
                            }
                            if (dataSnapshot1.child("option2").exists()) {
                                wallpaperItem.setOption2(dataSnapshot1.child("option2").getValue().toString());
                            }
                            if (dataSnapshot1.child("option3").exists()) {
                                wallpaperItem.setOption3(dataSnapshot1.child("option3").getValue().toString());
                            }
                            if (dataSnapshot1.child("video").exists()) {
                                wallpaperItem.setVideo(dataSnapshot1.child("video").getValue().toString());
                            }
                            if (dataSnapshot1.child("size1").exists()) {
                                wallpaperItem.setSize1(dataSnapshot1.child("size1").getValue().toString());
                            }
                            if (dataSnapshot1.child("size2").exists()) {
                                wallpaperItem.setSize2(dataSnapshot1.child("size2").getValue().toString());
                            }
                            if (dataSnapshot1.child("size3").exists()) {
                                wallpaperItem.setSize3(dataSnapshot1.child("size3").getValue().toString());
                            }
                            if (dataSnapshot1.child("sizevideo").exists()) {
                                wallpaperItem.setSizevideo(dataSnapshot1.child("sizevideo").getValue().toString());
                            }
                            if (dataSnapshot1.child("resolutionvideo").exists()) {
                                wallpaperItem.setResolutionvideo(dataSnapshot1.child("resolutionvideo").getValue().toString());
                            }
                            wallpaperItems.add(wallpaperItem);
                            continue;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Like the tag check above, this block reads tag only when present, so a
                        // wallpaper matching on tag2 but with no tag is still added.
                        if (dataSnapshot1.child("tag2").getValue().toString().toLowerCase().contains(tagName)) {
                            wallpaperItem.setImageUrl(dataSnapshot1.child("url").getValue().toString());
                            wallpaperItem.setImageTitle(dataSnapshot1.child("title").getValue().toString());
                            wallpaperItem.setImageThumb(dataSnapshot1.child("thumb").getValue().toString());
                            wallpaperItem.setKey_id(dataSnapshot1.child("keyid").getValue().toString());
                            wallpaperItem.setFavStatus(dataSnapshot1.child("favstatus").getValue().toString());
                            wallpaperItem.setDownloadStatus(dataSnapshot1.child("downloadstatus").getValue().toString());
                            wallpaperItem.setSize(dataSnapshot1.child("size").getValue().toString());
                            if (dataSnapshot1.child("tag").exists()) {
                                wallpaperItem.setTag(dataSnapshot1.child("tag").getValue().toString());
                            }
                            wallpaperItem.setCollection(dataSnapshot1.child("collection").getValue().toString());
                            wallpaperItem.setThumbnail(dataSnapshot1.child("thumbnail").getValue().toString());
                            wallpaperItem.setDark(dataSnapshot1.child("dark").getValue().toString());
                            if (dataSnapshot1.child("tag2").exists()) {
                                wallpaperItem.setTag2(dataSnapshot1.child("tag2").getValue().toString());
                            }
                            if (dataSnapshot1.child("tag3").exists()) {
                                wallpaperItem.setTag3(dataSnapshot1.child("tag3").getValue().toString());
                            }
                            if (dataSnapshot1.child("option1").exists()) {
                                wallpaperItem.setOption1(dataSnapshot1.child("option1").getValue().toString());
                            }
                            if (dataSnapshot1.child("option2").exists()) {
                                wallpaperItem.setOption2(dataSnapshot1.child("option2").getValue().toString());
                            }
                            if (dataSnapshot1.child("option3").exists()) {
                                wallpaperItem.setOption3(dataSnapshot1.child("option3").getValue().toString());
                            }
                            if (dataSnapshot1.child("video").exists()) {
                                wallpaperItem.setVideo(dataSnapshot1.child("video").getValue().toString());
                            }
                            if (dataSnapshot1.child("size1").exists()) {
                                wallpaperItem.setSize1(dataSnapshot1.child("size1").getValue().toString());
                            }
                            if (dataSnapshot1.child("size2").exists()) {
                                wallpaperItem.setSize2(dataSnapshot1.child("size2").getValue().toString());
                            }
                            if (dataSnapshot1.child("size3").exists()) {
                                wallpaperItem.setSize3(dataSnapshot1.child("size3").getValue().toString());
                            }
                            if (dataSnapshot1.child("sizevideo").exists()) {
                                wallpaperItem.setSizevideo(dataSnapshot1.child("sizevideo").getValue().toString());
                            }
                            if (dataSnapshot1.child("resolutionvideo").exists()) {
                                wallpaperItem.setResolutionvideo(dataSnapshot1.child("resolutionvideo").getValue().toString());
                            }
                            wallpaperItems.add(wallpaperItem);
                            continue;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Same as the tag2 block, keyed on tag3.
                        if (dataSnapshot1.child("tag3").getValue().toString().toLowerCase().contains(tagName)) {
                            wallpaperItem.setImageUrl(dataSnapshot1.child("url").getValue().toString());
                            wallpaperItem.setImageTitle(dataSnapshot1.child("title").getValue().toString());
                            wallpaperItem.setImageThumb(dataSnapshot1.child("thumb").getValue().toString());
                            wallpaperItem.setKey_id(dataSnapshot1.child("keyid").getValue().toString());
                            wallpaperItem.setFavStatus(dataSnapshot1.child("favstatus").getValue().toString());
                            wallpaperItem.setDownloadStatus(dataSnapshot1.child("downloadstatus").getValue().toString());
                            wallpaperItem.setSize(dataSnapshot1.child("size").getValue().toString());
                            if (dataSnapshot1.child("tag").exists()) {
                                wallpaperItem.setTag(dataSnapshot1.child("tag").getValue().toString());
                            }
                            wallpaperItem.setCollection(dataSnapshot1.child("collection").getValue().toString());
                            wallpaperItem.setThumbnail(dataSnapshot1.child("thumbnail").getValue().toString());
                            wallpaperItem.setDark(dataSnapshot1.child("dark").getValue().toString());
                            if (dataSnapshot1.child("tag2").exists()) {
                                wallpaperItem.setTag2(dataSnapshot1.child("tag2").getValue().toString());
                            }
                            if (dataSnapshot1.child("tag3").exists()) {
                                wallpaperItem.setTag3(dataSnapshot1.child("tag3").getValue().toString());
                            }
                            if (dataSnapshot1.child("option1").exists()) {
                                wallpaperItem.setOption1(dataSnapshot1.child("option1").getValue().toString());
                            }
                            if (dataSnapshot1.child("option2").exists()) {
                                wallpaperItem.setOption2(dataSnapshot1.child("option2").getValue().toString());
                            }
                            if (dataSnapshot1.child("option3").exists()) {
                                wallpaperItem.setOption3(dataSnapshot1.child("option3").getValue().toString());
                            }
                            if (dataSnapshot1.child("video").exists()) {
                                wallpaperItem.setVideo(dataSnapshot1.child("video").getValue().toString());
                            }
                            if (dataSnapshot1.child("size1").exists()) {
                                wallpaperItem.setSize1(dataSnapshot1.child("size1").getValue().toString());
                            }
                            if (dataSnapshot1.child("size2").exists()) {
                                wallpaperItem.setSize2(dataSnapshot1.child("size2").getValue().toString());
                            }
                            if (dataSnapshot1.child("size3").exists()) {
                                wallpaperItem.setSize3(dataSnapshot1.child("size3").getValue().toString());
                            }
                            if (dataSnapshot1.child("sizevideo").exists()) {
                                wallpaperItem.setSizevideo(dataSnapshot1.child("sizevideo").getValue().toString());
                            }
                            if (dataSnapshot1.child("resolutionvideo").exists()) {
                                wallpaperItem.setResolutionvideo(dataSnapshot1.child("resolutionvideo").getValue().toString());
                            }
                            wallpaperItems.add(wallpaperItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Replaces the onCreateView adapter with a new one over toItems() of the list,
                // so the grid rebinds from scratch on every data change.
                wallpaperAdapter = new WallpaperAdapter(getContext(), WallpaperItem.toItems(wallpaperItems));
                recyclerView.setAdapter(wallpaperAdapter);
                wallpaperAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Covers a read the database rejects or abandons, for example for lack of
                // permission. The list is left as it was.
                Toast.makeText(getActivity(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    public MinimalisticFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MinimalisticFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static MinimalisticFragment newInstance(String param1, String param2) {
        MinimalisticFragment fragment = new MinimalisticFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_minimalistic, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.mainRecyclerView);
        recyclerView.setHasFixedSize(true);
        // The span count comes from a resource integer, so it can differ by configuration.
        // BottomOffsetDecoration reads it back from this manager.
        manager = new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.gridCount));
        // Must exist before the adapter that wraps it and before init(), which clears it.
        wallpaperItems = new ArrayList<>();
        recyclerView.setLayoutManager(manager);
        wallpaperAdapter = new WallpaperAdapter(getActivity(), WallpaperItem.toItems(wallpaperItems));
        recyclerView.setAdapter(wallpaperAdapter);
        // Item offsets are in pixels, so this 25 is not scaled by screen density.
        BottomOffsetDecoration bottomOffsetDecoration = new BottomOffsetDecoration(25);
        recyclerView.addItemDecoration(bottomOffsetDecoration);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Root of the database; init() navigates to Wallpapers from here.
        reference = FirebaseDatabase.getInstance().getReference();

        // Runs last because the listener it registers uses everything set up above.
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
     * Gives the positions of the last row a bottom gap. With 10 items and 3 columns, only position
     * 9 gets it, since the last row holds 10 % 3 = 1; with 9 items, positions 6, 7 and 8.
     */
    static class BottomOffsetDecoration extends RecyclerView.ItemDecoration {
        private int mBottomOffset;

        public BottomOffsetDecoration(int bottomOffset){
            mBottomOffset = bottomOffset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View itemView,
                                   RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, itemView, parent, state);

            int dataSize = state.getItemCount();
            // Returns -1 (NO_POSITION) for a view no longer bound to the adapter. dataSize + 1
            // then exceeds the last row's count unless there are no items, so such a view gets no
            // gap.
            int position = parent.getChildAdapterPosition(itemView);
            // The cast requires a GridLayoutManager; attaching this decoration to a list with any
            // other layout manager throws ClassCastException.
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The last row holds the remainder, or a full row when the items divide evenly.
            int lastRowCount = dataSize % spanCount == 0 ? spanCount : dataSize % spanCount;

            if (dataSize - position <= lastRowCount ) {
                outRect.set(0, 0, 0, mBottomOffset);
            }else{
                outRect.set(0, 0, 0, 0);
            }
        }
    }


}
