/*
 * Shows, in a grid, the wallpapers that have an "option1" field. onCreateView sets up a
 * RecyclerView with a WallpaperAdapter over an empty list and registers a
 * MultivariantResultListener on the "Wallpapers" query ordered by "keyid". On each result the
 * listener refills the list, replaces this fragment's adapter with a new one and sets it on the
 * static mainRecyclerView. The adapter created here therefore serves only until the first result.
 * onDestroyView removes the listener.
 */
package app.wallpapers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralneza.gazeo.R;

import java.util.ArrayList;

import database.ApiClient;
import database.ApiObject;

public class MultivariantFragment extends Fragment {

    public ArrayList<WallpaperItem> wallpapers;
    public ApiObject query;
    /**
     * Static so MultivariantResultListener can rebind it through the class. It holds the view from
     * the latest onCreateView.
     */
    public static RecyclerView mainRecyclerView;
    /** The query listened to while the view exists, and its listener. */
    public ApiObject wallpapersQuery;
    public MultivariantResultListener wallpapersListener;
    public GridLayoutManager layoutManager;
    public WallpaperAdapter adapter;

    public MultivariantFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v;
        v = inflater.inflate(R.layout.fragment_multivariant, container, false);
        mainRecyclerView = (RecyclerView) v.findViewById(R.id.mainRecyclerView);
        mainRecyclerView.setHasFixedSize(true);
        // The column count comes from an integer resource, so configurations can differ.
        int columnCount = getActivity().getResources().getInteger(R.integer.gridCount);
        layoutManager = new GridLayoutManager(getActivity(), columnCount);
        wallpapers = new ArrayList<>();
        mainRecyclerView.setLayoutManager(layoutManager);
        // The listener replaces this adapter on each result; until then this one shows the empty
        // list.
        adapter = new WallpaperAdapter(getActivity(), wallpapers);
        mainRecyclerView.setAdapter(adapter);
        // Configure the item animator
        ((androidx.recyclerview.widget.SimpleItemAnimator) mainRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        query = ApiClient.getInstance().getReference();
        wallpapers.clear();
        adapter.notifyDataSetChanged();
        // Results arrive asynchronously, until onDestroyView removes the listener.
        wallpapersQuery = query.child("Wallpapers").orderBy("keyid");
        wallpapersListener = new MultivariantResultListener(this);
        wallpapersQuery.addListener(wallpapersListener);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onCreateView, so results stop reaching this fragment after
        // its view is gone.
        wallpapersQuery.removeListener(wallpapersListener);
    }
}
