/*
 * Shows wallpaper items in a grid for this tab. onCreateView builds a RecyclerView, binds a
 * WallpaperAdapter to a list the fragment owns, and registers a listener on the "Wallpapers" query
 * ordered by "keyid". The listener receives this fragment, so it can reach the list and the
 * adapter through the public fields or the static accessors. onDestroyView removes that same
 * listener, so it depends on onCreateView having set wallpapersQuery and wallpapersListener first.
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

/**
 * Grid of the "Wallpapers" records ordered by keyid. OrganicLoadCallback fills `wallpapers` and
 * refreshes `adapter` when results arrive.
 */
public class AmoledFragment extends Fragment {

    public ArrayList<WallpaperItem> wallpapers;
    public ApiObject query;
    /**
     * Static, so it holds the grid of whichever instance ran onCreateView last.
     */
    public static RecyclerView mainRecyclerView;
    /** The query listened to while the view exists, and its listener. */
    public ApiObject wallpapersQuery;
    public OrganicLoadCallback wallpapersListener;
    public GridLayoutManager layoutManager;
    public WallpaperAdapter adapter;

    public AmoledFragment() {
        // Required empty public constructor
    }

    /**
     * These static accessors take the instance explicitly. setAdapter only replaces the field and
     * does not rebind the RecyclerView to the new adapter.
     */
    public static ArrayList<WallpaperItem> getWallpapers(AmoledFragment fragment) {
        return fragment.wallpapers;
    }

    public static WallpaperAdapter getAdapter(AmoledFragment fragment) {
        return fragment.adapter;
    }

    public static void setAdapter(AmoledFragment fragment, WallpaperAdapter adapter) {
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
        View v = inflater.inflate(R.layout.fragment_amoled, container, false);
        mainRecyclerView = (RecyclerView) v.findViewById(R.id.mainRecyclerView);
        mainRecyclerView.setHasFixedSize(true);
        // The column count comes from an integer resource, so different screen configurations can
        // supply different values.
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
        // Results arrive later through the listener, until onDestroyView removes it.
        wallpapersQuery = query.child("Wallpapers").orderBy("keyid");
        wallpapersListener = new OrganicLoadCallback(this);
        // The callback is built only after wallpapers and adapter exist, because it receives this
        // fragment and reaches both through it.
        wallpapersQuery.addListener(wallpapersListener);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onCreateView, so later results no longer reach this
        // fragment once its view is gone.
        wallpapersQuery.removeListener(wallpapersListener);
    }
}
