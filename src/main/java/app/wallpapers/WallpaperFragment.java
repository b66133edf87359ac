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

public class WallpaperFragment extends Fragment {

    /**
     * Static so the adapter-refresh listeners can reach it. It holds the recycler from the most
     * recent onCreateView() call.
     */
    public static RecyclerView wallpaperRecycler;
    public WallpaperAdapter wallpaperAdapter;
    public va.f_2 repository;
    /** The query listened to while the view exists, and its listener. */
    public va.f_2 wallpapersQuery;
    public GeometricLoadCallback wallpapersListener;
    public GridLayoutManager layoutManager;
    public ArrayList<WallpaperItem> wallpapers;

    /**
     * Static accessors let GeometricLoadCallback read a given fragment's list and read or replace
     * its adapter.
     */
    public static ArrayList getWallpapers(WallpaperFragment wallpaperFragment) {
        return wallpaperFragment.wallpapers;
    }

    public static WallpaperAdapter getWallpaperAdapter(WallpaperFragment wallpaperFragment) {
        return wallpaperFragment.wallpaperAdapter;
    }

    public static void setWallpaperAdapter(WallpaperFragment wallpaperFragment, WallpaperAdapter wallpaperAdapter) {
        wallpaperFragment.wallpaperAdapter = wallpaperAdapter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_geometric, container, false);

        wallpaperRecycler = view.findViewById(R.id.mainRecyclerView);

        wallpaperRecycler.setHasFixedSize(true);
        // The grid column count comes from the gridCount integer resource.
        int value = getActivity().getResources().getInteger(R.integer.gridCount);

        layoutManager = new GridLayoutManager(getActivity(), value);

        // A fresh list is made on every view creation. The load callback adds to this same object.
        wallpapers = new ArrayList();

        wallpaperRecycler.setLayoutManager(layoutManager);
        wallpaperAdapter = new WallpaperAdapter(getActivity(), wallpapers);

        wallpaperRecycler.setAdapter(wallpaperAdapter);

        ((androidx.recyclerview.widget.SimpleItemAnimator) wallpaperRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        repository = va.i_2.a().b();
        wallpapers.clear();

        this.wallpaperAdapter.notifyDataSetChanged();
        // Results arrive later through GeometricLoadCallback. The view is returned before that, so
        // the grid starts empty.
        wallpapersQuery = repository.e("Wallpapers").d("keyid");
        wallpapersListener = new GeometricLoadCallback(this);
        wallpapersQuery.c(wallpapersListener);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        wallpapersQuery.f(wallpapersListener);
    }

}
