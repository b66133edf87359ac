/*
 * Shows a grid of wallpapers from the Firebase Realtime Database node "Wallpapers", keeping only
 * entries whose tag, tag2 or tag3 contains "minimal", and keeps the grid live as that node
 * changes. onCreateView builds the grid, an empty list, a first adapter and the database
 * reference, then calls init, which registers a value listener on a title-ordered query. Each
 * delivery rebuilds wallpaperItems from the snapshot by copying matching children into
 * WallpaperItem objects, then installs a new adapter. onDestroyView removes that same listener, so
 * each created view pairs one init with one removal. BottomOffsetDecoration pads the bottom of the
 * grid's last row.
 */
package com.ralneza.gazeo;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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

public class OrganicFragment extends Fragment {
    /**
     * Grid layout whose column count comes from the gridCount integer resource, so it can differ
     * between resource configurations; created in onCreateView.
     */
    GridLayoutManager manager;
    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments bundle in onCreate; both stay null when the fragment has no
     * arguments or a key is missing.
     */
    private String mParam1;
    private String mParam2;
    /**
     * This instance's view, set by onCreateView; the database callback draws into it.
     */
    RecyclerView recyclerView;
    /**
     * Backing list for the grid, created empty in onCreateView and cleared and refilled on every
     * database delivery; each adapter is built from WallpaperItem.toItems applied to it.
     */
    private ArrayList<WallpaperItem> wallpaperItems;
    /**
     * Replaced by a fresh instance after every delivery, so a reference held to an earlier adapter
     * goes stale.
     */
    private WallpaperAdapter wallpaperAdapter;
    /**
     * Root of the default database instance, set in onCreateView before init runs, since init
     * builds its query from it.
     */
    private DatabaseReference reference;
    // The query and listener that init() registers; onDestroyView removes the listener.
    private Query query;
    private ValueEventListener listener;

    /**
     * Clears the grid and starts the live query. It needs recyclerView, wallpaperItems,
     * wallpaperAdapter and reference already set, which is why onCreateView calls it last. Calling
     * it a second time would register another listener, and only the newest one is kept in the
     * listener field.
     */
    private void init(){

        // Empties the grid at once, because the first onDataChange arrives later through a
        // callback and the grid shows nothing until then.
        wallpaperItems.clear();
        wallpaperAdapter.notifyDataSetChanged();
        // addValueEventListener keeps listening until onDestroyView, so onDataChange runs on the
        // first load and again on every later change under "Wallpapers".
        query = reference.child("Wallpapers").orderByChild("title");
        // Keeping both the query and the returned listener lets onDestroyView unregister exactly
        // this listener from this query; orderByChild("title") delivers the children sorted by
        // their title value.
        listener = query.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Each call delivers the whole node, so the list is refilled from empty.
                        wallpaperItems.clear();

                        // On an empty snapshot the loop below runs zero times, and the grid still
                        // gets a fresh adapter over the emptied list.
                        if(!snapshot.hasChildren()){
                            // getActivity supplies the context, and the message shows on every
                            // empty delivery, not only the first one.
                            Toast.makeText(getActivity(),"No more wallpapers",Toast.LENGTH_SHORT).show();
                        }
                        // Children are visited in the query's title order and matches are appended
                        // in that order, so the grid stays sorted by title.
                        for (DataSnapshot ds:snapshot.getChildren()){
                            // One object is shared by all three tag checks below, so fields set by
                            // an earlier block stay on it in the later ones. The first match adds
                            // it and skips the later checks.
                            WallpaperItem iteams = new WallpaperItem();
                            // Every block reads the same ten required children (url, title, thumb,
                            // keyid, favstatus, downloadstatus, size, collection, thumbnail, dark)
                            // with getValue().toString(), so a missing one throws a
                            // NullPointerException that the catch swallows. Such an entry fails
                            // all three blocks and is never added, though any fields set before
                            // the throw stay on the shared object.
                            try {
                                // A missing tag makes getValue() null, so toString throws and
                                // control passes to the tag2 check; a numeric or boolean tag is
                                // matched through its string form.
                                String tag = ds.child("tag").getValue().toString();
                                // The tag must contain "minimal", ignoring case. So "Minimal"
                                // and "minimalist" match, but "min" does not.
                                if (tag.toLowerCase().contains("minimal")){
                                    iteams.setImageUrl(ds.child("url").getValue().toString());
                                    iteams.setImageTitle(ds.child("title").getValue().toString());
                                    iteams.setImageThumb(ds.child("thumb").getValue().toString());
                                    iteams.setKey_id(ds.child("keyid").getValue().toString());
                                    iteams.setFavStatus(ds.child("favstatus").getValue().toString());
                                    iteams.setDownloadStatus(ds.child("downloadstatus").getValue().toString());
                                    iteams.setSize(ds.child("size").getValue().toString());
                                    iteams.setCollection(ds.child("collection").getValue().toString());
                                    iteams.setThumbnail(ds.child("thumbnail").getValue().toString());
                                    iteams.setDark(ds.child("dark").getValue().toString());
                                    // Optional children are copied only when present; an absent
                                    // one leaves its setter uncalled.
                                    if (ds.child("tag").exists()  ){
                                        iteams.setTag(ds.child("tag").getValue().toString());
                                    }if (ds.child("tag2").exists()  ){
                                        iteams.setTag2(ds.child("tag2").getValue().toString());
                                    }if (ds.child("tag3").exists()  ){
                                        iteams.setTag3(ds.child("tag3").getValue().toString());
                                    }if (ds.child("option1").exists()  ){
                                        iteams.setOption1(ds.child("option1").getValue().toString());
                                    }if (ds.child("option2").exists()  ){
                                        iteams.setOption2(ds.child("option2").getValue().toString());
                                    }if (ds.child("option3").exists()  ){
                                        iteams.setOption3(ds.child("option3").getValue().toString());
                                    }if (ds.child("video").exists()  ){
                                        iteams.setVideo(ds.child("video").getValue().toString());
                                    }if (ds.child("size1").exists()  ){
                                        iteams.setSize1(ds.child("size1").getValue().toString());
                                    }if (ds.child("size2").exists()  ){
                                        iteams.setSize2(ds.child("size2").getValue().toString());
                                    }if (ds.child("size3").exists()  ){
                                        iteams.setSize3(ds.child("size3").getValue().toString());
                                    }if (ds.child("sizevideo").exists()  ){
                                        iteams.setSizevideo(ds.child("sizevideo").getValue().toString());
                                    }if (ds.child("resolutionvideo").exists()  ){
                                        iteams.setResolutionvideo(ds.child("resolutionvideo").getValue().toString());
                                    }
                                    // Together with the continue below, an entry whose tags match
                                    // more than once is still added only once, and the first
                                    // matching tag wins.
                                    wallpaperItems.add(iteams);
                                    continue;
                                }
                            }catch (Exception e) {
                                // Failures are only printed to the log; nothing reaches the user,
                                // and the loop goes on to the next tag check.
                                e.printStackTrace();
                            }
                            try {
                                // Reached when tag is missing, unreadable or lacks "minimal"; for
                                // example, tag "nature" with tag2 "Minimal dark" is added here.
                                String tag2 = ds.child("tag2").getValue().toString();
                                if (tag2.toLowerCase().contains("minimal")){
                                    iteams.setImageUrl(ds.child("url").getValue().toString());
                                    iteams.setImageTitle(ds.child("title").getValue().toString());
                                    iteams.setImageThumb(ds.child("thumb").getValue().toString());
                                    iteams.setKey_id(ds.child("keyid").getValue().toString());
                                    iteams.setFavStatus(ds.child("favstatus").getValue().toString());
                                    iteams.setDownloadStatus(ds.child("downloadstatus").getValue().toString());
                                    iteams.setSize(ds.child("size").getValue().toString());
                                    // In this block tag is optional, so an entry with no tag can
                                    // still match on tag2.
                                    if (ds.child("tag").exists()  ){
                                        iteams.setTag(ds.child("tag").getValue().toString());
                                    }
                                    iteams.setCollection(ds.child("collection").getValue().toString());
                                    iteams.setThumbnail(ds.child("thumbnail").getValue().toString());
                                    iteams.setDark(ds.child("dark").getValue().toString());
                                    if (ds.child("tag2").exists()  ){
                                        iteams.setTag2(ds.child("tag2").getValue().toString());
                                    }if (ds.child("tag3").exists()  ){
                                        iteams.setTag3(ds.child("tag3").getValue().toString());
                                    }if (ds.child("option1").exists()  ){
                                        iteams.setOption1(ds.child("option1").getValue().toString());
                                    }if (ds.child("option2").exists()  ){
                                        iteams.setOption2(ds.child("option2").getValue().toString());
                                    }if (ds.child("option3").exists()  ){
                                        iteams.setOption3(ds.child("option3").getValue().toString());
                                    }if (ds.child("video").exists()  ){
                                        iteams.setVideo(ds.child("video").getValue().toString());
                                    }if (ds.child("size1").exists()  ){
                                        iteams.setSize1(ds.child("size1").getValue().toString());
                                    }if (ds.child("size2").exists()  ){
                                        iteams.setSize2(ds.child("size2").getValue().toString());
                                    }if (ds.child("size3").exists()  ){
                                        iteams.setSize3(ds.child("size3").getValue().toString());
                                    }if (ds.child("sizevideo").exists()  ){
                                        iteams.setSizevideo(ds.child("sizevideo").getValue().toString());
                                    }if (ds.child("resolutionvideo").exists()  ){
                                        iteams.setResolutionvideo(ds.child("resolutionvideo").getValue().toString());
                                    }
                                    wallpaperItems.add(iteams);
                                    // Skips the tag3 check so the entry is not added a second
                                    // time.
                                    continue;
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Same test on tag3. Its fields match the tag2 block.
                            try {
                                String tag3 = ds.child("tag3").getValue().toString();
                                if (tag3.toLowerCase().contains("minimal")){
                                    iteams.setImageUrl(ds.child("url").getValue().toString());
                                    iteams.setImageTitle(ds.child("title").getValue().toString());
                                    iteams.setImageThumb(ds.child("thumb").getValue().toString());
                                    iteams.setKey_id(ds.child("keyid").getValue().toString());
                                    iteams.setFavStatus(ds.child("favstatus").getValue().toString());
                                    iteams.setDownloadStatus(ds.child("downloadstatus").getValue().toString());
                                    iteams.setSize(ds.child("size").getValue().toString());
                                    if (ds.child("tag").exists()  ){
                                        iteams.setTag(ds.child("tag").getValue().toString());
                                    }
                                    iteams.setCollection(ds.child("collection").getValue().toString());
                                    iteams.setThumbnail(ds.child("thumbnail").getValue().toString());
                                    iteams.setDark(ds.child("dark").getValue().toString());
                                    if (ds.child("tag2").exists()  ){
                                        iteams.setTag2(ds.child("tag2").getValue().toString());
                                    }if (ds.child("tag3").exists()  ){
                                        iteams.setTag3(ds.child("tag3").getValue().toString());
                                    }if (ds.child("option1").exists()  ){
                                        iteams.setOption1(ds.child("option1").getValue().toString());
                                    }if (ds.child("option2").exists()  ){
                                        iteams.setOption2(ds.child("option2").getValue().toString());
                                    }if (ds.child("option3").exists()  ){
                                        iteams.setOption3(ds.child("option3").getValue().toString());
                                    }if (ds.child("video").exists()  ){
                                        iteams.setVideo(ds.child("video").getValue().toString());
                                    }if (ds.child("size1").exists()  ){
                                        iteams.setSize1(ds.child("size1").getValue().toString());
                                    }if (ds.child("size2").exists()  ){
                                        iteams.setSize2(ds.child("size2").getValue().toString());
                                    }if (ds.child("size3").exists()  ){
                                        iteams.setSize3(ds.child("size3").getValue().toString());
                                    }if (ds.child("sizevideo").exists()  ){
                                        iteams.setSizevideo(ds.child("sizevideo").getValue().toString());
                                    }if (ds.child("resolutionvideo").exists()  ){
                                        iteams.setResolutionvideo(ds.child("resolutionvideo").getValue().toString());
                                    }
                                    // This is the last check, so no continue is needed after the
                                    // add.
                                    wallpaperItems.add(iteams);
                                }
                            }catch (Exception e) {
                                // An entry that fails here is left out of this delivery only; the
                                // next delivery tries it again.
                                e.printStackTrace();
                            }

                        }
                        // Builds a new adapter over toItems(list) on each delivery, so the view
                        // always shows wallpaperItems as it now stands.
                        wallpaperAdapter = new WallpaperAdapter(getContext(), WallpaperItem.toItems(wallpaperItems));
                        // Setting a new adapter makes the RecyclerView drop its current item views
                        // and bind every row afresh from the new data.
                        recyclerView.setAdapter(wallpaperAdapter);
                        wallpaperAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // When the listener is cancelled, for example by a permission denial, the
                        // database's message is shown and the list keeps whatever the last
                        // delivery left in it.
                        Toast.makeText(getActivity(),error.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Factory that stores both strings in the arguments bundle, which the framework keeps when it
     * recreates the fragment, unlike constructor parameters.
     */
    public static OrganicFragment newInstance(String param1, String param2) {
        OrganicFragment fragment = new OrganicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was made with the plain constructor rather than
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View root = inflater.inflate(R.layout.fragment_organic, container, false);
        recyclerView = root.findViewById(R.id.mainRecyclerView);
        recyclerView.setHasFixedSize(true);
        // The column count is read from resources on every view creation; a gridCount of 3, for
        // example, gives three equal columns.
        manager = new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.gridCount));
        // A new empty list per view, so a recreated view starts from nothing until the listener
        // delivers.
        wallpaperItems = new ArrayList<>();
        recyclerView.setLayoutManager(manager);
        // Installs an adapter over the empty list so the grid has one before the first delivery
        // replaces it.
        wallpaperAdapter = new WallpaperAdapter(getActivity(), WallpaperItem.toItems(wallpaperItems));
        recyclerView.setAdapter(wallpaperAdapter);
        // The cast gives 25 raw pixels; the value is not scaled by screen density.
        int bottomOffsetPixels = (int)25f;
        RecyclerView.ItemDecoration bottomOffsetDecoration = new BottomOffsetDecoration(bottomOffsetPixels);
        recyclerView.addItemDecoration(bottomOffsetDecoration);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Database root; init then narrows it to the Wallpapers child.
        reference = FirebaseDatabase.getInstance().getReference();
        // Runs last because init uses the list, adapter, grid and reference set above.
        init();
        return root;
    }

    @Override
    public void onDestroyView() {
        // query is set only by init, so removing the listener relies on onCreateView having run
        // init for this view.
        super.onDestroyView();
        // The view is gone, so its listener must stop firing.
        query.removeEventListener(listener);
    }

    /**
     * Adds bottom spacing under every item in the grid's last row, so the final row does not sit
     * flush with the end of the list.
     */
    static class BottomOffsetDecoration extends RecyclerView.ItemDecoration {
        /**
         * Spacing in pixels, applied only as the bottom inset.
         */
        private int mBottomOffset;

        public BottomOffsetDecoration(int bottomOffset) {
            mBottomOffset = bottomOffset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Total number of items the current layout pass works with, not the number of children
            // on screen.
            int dataSize = state.getItemCount();
            // Returns NO_POSITION (-1) for a view that is being removed. dataSize + 1 then exceeds
            // the last row's count unless there are no items, so such a view gets no offset.
            int position = parent.getChildAdapterPosition(view);
            // Pads the last row: the remainder, or a full row when the items divide evenly. With 10
            // items and 3 columns, only position 9 gets the offset. Assumes a GridLayoutManager.
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int lastRowCount = dataSize % spanCount == 0 ? spanCount : dataSize % spanCount;
            // With 9 items and 3 columns, lastRowCount is 3, and positions 6, 7 and 8 pass since 9
            // - 6 = 3 <= 3.
            if (dataSize - position <= lastRowCount) {
                outRect.set(0, 0, 0, mBottomOffset);
            } else {
                // Other items get an explicit zero inset, so a view that leaves the last row loses
                // its padding on the next layout.
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
