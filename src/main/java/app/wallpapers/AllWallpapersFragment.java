/*
 * Builds a grid of wallpapers and keeps it fed from a live query. onCreateView inflates the layout
 * and attaches a WallpaperAdapter over a fresh empty list to the shared static RecyclerView. It
 * then derives a query from the "Wallpapers" child by calling d with "keyid", and registers an
 * AllWallpapersLoadCallback built around this fragment. onDestroyView hands the same listener back
 * to the query's f, so the query and listener fields must survive from view creation to view
 * destruction.
 */
package app.wallpapers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ralneza.gazeo.R;

import java.util.ArrayList;

/**
 * Grid screen of wallpapers. Items arrive through AllWallpapersLoadCallback, which is handed this
 * fragment.
 */
public class AllWallpapersFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public CircularProgressBar progressBar;
    public GridLayoutManager gridLayoutManager;

    public ArrayList<WallpaperItem> wallpaperItems;
    public WallpaperAdapter wallpaperAdapter;
    public va.f_2 wallpapersRef;
    /** The query listened to while the view exists, and its listener. */
    public va.f_2 wallpapersQuery;
    public AllWallpapersLoadCallback wallpapersListener;
    /**
     * Static, so every instance shares one view, and each onCreateView replaces it with the newly
     * inflated one.
     */
    public static RecyclerView mainRecyclerView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_all, viewGroup, false);
        mainRecyclerView = (RecyclerView) inflate.findViewById(R.id.mainRecyclerView);
        mainRecyclerView.setHasFixedSize(true);
        // The column count comes from the gridCount integer resource, so it can differ per
        // resource qualifier such as screen width.
        final int columnCount = requireContext().getResources().getInteger(R.integer.gridCount);
        gridLayoutManager = new GridLayoutManager(requireContext(), columnCount);
        wallpaperItems = new ArrayList<>();
        mainRecyclerView.setLayoutManager(gridLayoutManager);
        wallpaperAdapter = new WallpaperAdapter(getActivity(), wallpaperItems);
        // enable stable IDs; not allowed once observers are registered
        if (wallpaperAdapter.hasObservers()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        wallpaperAdapter.setHasStableIds(true);
        mainRecyclerView.setAdapter(wallpaperAdapter);
        ((androidx.recyclerview.widget.SimpleItemAnimator) mainRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        wallpapersRef = va.i_2.a().b();
        this.wallpapersRef = this.wallpapersRef.e("Wallpapers");
        this.progressBar = (CircularProgressBar) inflate.findViewById(R.id.allProgressBar);
        ((CircularProgressBar) inflate.findViewById(R.id.allProgressBar1)).setVisibility(View.INVISIBLE);
        this.wallpapersQuery = this.wallpapersRef.d("keyid");
        this.wallpapersListener = new AllWallpapersLoadCallback(this);
        this.wallpapersQuery.c(this.wallpapersListener);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes the very query and listener objects stored in onCreateView.
        this.wallpapersQuery.f(this.wallpapersListener);
    }

}
