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

public class WallpapersFragment extends Fragment {
    public WallpaperAdapter adapter;
    public va.f_2 database;
    /** The query listened to while the view exists, and its listener. */
    public va.f_2 wallpapersQuery;
    public MinimalLoadCallback wallpapersListener;
    /**
     * This field is static, so all instances share the view inflated most recently, and
     * MinimalLoadCallback writes to that one.
     */
    public static RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ArrayList<WallpaperItem> wallpapers;

    /**
     * These static accessors let MinimalLoadCallback read and replace this instance's list and
     * adapter.
     */
    public static ArrayList<WallpaperItem> getWallpapers(WallpapersFragment fragment) {
        return fragment.wallpapers;
    }

    public static WallpaperAdapter getAdapter(WallpapersFragment fragment) {
        return fragment.adapter;
    }

    public static void setAdapter(WallpapersFragment fragment, WallpaperAdapter mediaAdapter) {
        fragment.adapter = mediaAdapter;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if(getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_organic, viewGroup, false);
        WallpapersFragment.recyclerView = (RecyclerView)view.findViewById(R.id.mainRecyclerView);
        WallpapersFragment.recyclerView.setHasFixedSize(true);
        int gridCount = this.getActivity().getResources().getInteger(R.integer.gridCount);
        this.layoutManager = new GridLayoutManager(this.getActivity(), gridCount);
        // The list must exist before the adapter is built on it and before the query, whose
        // callback appends to it.
        this.wallpapers = new ArrayList<>();
        WallpapersFragment.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new WallpaperAdapter(this.getActivity(), this.wallpapers);
        WallpapersFragment.recyclerView.setAdapter(this.adapter);
        ((androidx.recyclerview.widget.SimpleItemAnimator)WallpapersFragment.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        this.database = va.i_2.a()
                .b();
        // Cleared and refreshed before the query starts.
        this.wallpapers.clear();
        this.adapter.notifyDataSetChanged();
        // Results arrive in MinimalLoadCallback, which fills wallpapers and replaces the
        // adapter.
        this.wallpapersQuery = this.database.e("Wallpapers")
                .d("keyid");
        this.wallpapersListener = new MinimalLoadCallback(this);
        this.wallpapersQuery.c(this.wallpapersListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.wallpapersQuery.f(this.wallpapersListener);
    }
}
