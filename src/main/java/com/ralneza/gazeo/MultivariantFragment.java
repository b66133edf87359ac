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
 * Use the {@link MultivariantFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MultivariantFragment extends Fragment {

    /**
     * Filled only by the listener registered in init(); every adapter in this fragment shows this
     * list, through WallpaperItem.toItems.
     */
    private ArrayList<WallpaperItem> wallpaperItems;
    private WallpaperAdapter wallpaperAdapter;
    /**
     * This instance's view, set by onCreateView; callbacks draw into it.
     */
    RecyclerView recyclerView;
    private DatabaseReference reference;
    // The query and listener that init() registers; onDestroyView removes the listener.
    private Query query;
    private ValueEventListener listener;
    GridLayoutManager manager;

    /**
     * Requires the list, adapter and reference from onCreateView. It clears the list once, then
     * keeps a listener on Wallpapers, ordered by title, that fires now and on every later change
     * until onDestroyView removes it.
     */
    private void init(){
        wallpaperItems.clear();
        wallpaperAdapter.notifyDataSetChanged();
        query = reference.child("Wallpapers").orderByChild("title");
        listener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each call delivers the whole node, so the list is refilled from empty.
                wallpaperItems.clear();
                // Only a notice; the adapter is still set below, showing an empty grid.
                if (!dataSnapshot.hasChildren()) {
                    Toast.makeText(getActivity(), "No more wallpapers", Toast.LENGTH_SHORT).show();
                }

                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                    WallpaperItem wallpaperItem = new WallpaperItem();
                    // This fragment lists only wallpapers that have an option1 child.
                    if (dataSnapshot1.child("option1").exists()) {
                        // These ten fields are read with no existence check and no try block. A
                        // matching wallpaper missing any of them makes toString() throw out of
                        // onDataChange.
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
                        // Optional fields, set only when present in the snapshot.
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
                    }
                }
                // A new adapter over toItems(list) replaces the previous one on each callback.
                wallpaperAdapter = new WallpaperAdapter(getContext(), WallpaperItem.toItems(wallpaperItems));
                recyclerView.setAdapter(wallpaperAdapter);
                wallpaperAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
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

    public MultivariantFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MultivariantFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static MultivariantFragment newInstance(String param1, String param2) {
        MultivariantFragment fragment = new MultivariantFragment();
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
        View view = inflater.inflate(R.layout.fragment_multivariant, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.mainRecyclerView);
        recyclerView.setHasFixedSize(true);
        // Span count comes from a resource integer and may differ by configuration; the decoration
        // reads it back from this manager.
        manager = new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.gridCount));
        wallpaperItems = new ArrayList<>();
        recyclerView.setLayoutManager(manager);
        wallpaperAdapter = new WallpaperAdapter(getActivity(), WallpaperItem.toItems(wallpaperItems));
        recyclerView.setAdapter(wallpaperAdapter);
        // Offsets are in pixels, so this gap does not scale with screen density.
        BottomOffsetDecoration bottomOffsetDecoration = new BottomOffsetDecoration(25);
        recyclerView.addItemDecoration(bottomOffsetDecoration);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        reference = FirebaseDatabase.getInstance().getReference();

        // Must follow the setup above, since init() clears the list, notifies the adapter and
        // queries through reference.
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
     * Pads the bottom of the last row's positions. With 7 items and 2 columns, only position 6 gets
     * it, since the last row holds 7 % 2 = 1; with 8 items, positions 6 and 7.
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
            // NO_POSITION (-1) for an unbound view. dataSize + 1 is then over the last row's
            // count unless there are no items.
            int position = parent.getChildAdapterPosition(itemView);
            // Throws ClassCastException unless the list uses a GridLayoutManager.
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
