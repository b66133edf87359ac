/*
 * Shows wallpapers for this tab in a grid. It wires a RecyclerView to a WallpaperAdapter over a
 * list the fragment owns and registers an AmoledLoadCallback on the "Wallpapers" query ordered by
 * "keyid". The callback is given this fragment, so it can reach the list and the adapter through
 * the public fields or the static accessors. onDestroyView removes the listener and relies on the
 * query and listener fields that onCreateView set.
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

public class MinimalisticFragment extends Fragment {

    public ArrayList<WallpaperItem> wallpapers;
    public ApiObject query;
    /** The query listened to while the view exists, and its listener. */
    public ApiObject wallpapersQuery;
    public AmoledLoadCallback wallpapersListener;
    public GridLayoutManager layoutManager;
    public WallpaperAdapter adapter;
    /**
     * Static, so it refers to the grid of the instance that ran onCreateView most recently. It is
     * a separate field from the same-named ones in the other fragments.
     */
    public static RecyclerView mainRecyclerView;

    public MinimalisticFragment() {
        // Required empty public constructor
    }

    /**
     * These accessors take the instance explicitly. setAdapter only swaps the field and does not
     * rebind the RecyclerView.
     */
    public static ArrayList<WallpaperItem> getWallpapers(MinimalisticFragment fragment) {
        return fragment.wallpapers;
    }

    public static WallpaperAdapter getAdapter(MinimalisticFragment fragment) {
        return fragment.adapter;
    }

    public static void setAdapter(MinimalisticFragment fragment, WallpaperAdapter adapter) {
        fragment.adapter = adapter;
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
        View v = inflater.inflate(R.layout.fragment_minimalistic, container, false);
        mainRecyclerView = (RecyclerView) v.findViewById(R.id.mainRecyclerView);
        mainRecyclerView.setHasFixedSize(true);
        // The column count is read from an integer resource, so screen configurations can supply
        // different values.
        int columnCount = getActivity().getResources().getInteger(R.integer.gridCount);
        layoutManager = new GridLayoutManager(getActivity(), columnCount);
        wallpapers = new ArrayList<>();
        mainRecyclerView.setLayoutManager(layoutManager);
        adapter = new WallpaperAdapter(getActivity(), wallpapers);
        mainRecyclerView.setAdapter(adapter);
        // Configure the item animator
        ((androidx.recyclerview.widget.SimpleItemAnimator) mainRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        query = ApiClient.getInstance().getReference();
        wallpapers.clear();
        adapter.notifyDataSetChanged();
        // Results arrive asynchronously, until onDestroyView removes the listener.
        wallpapersQuery = query.child("Wallpapers").orderBy("keyid");
        // The callback is created after wallpapers and adapter are set, because it receives the
        // fragment to reach them.
        wallpapersListener = new AmoledLoadCallback(this);
        wallpapersQuery.addListener(wallpapersListener);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onCreateView, so results stop reaching this fragment after
        // its view is destroyed.
        wallpapersQuery.removeListener(wallpapersListener);
    }

}
