/*
 * Shows animated wallpapers in a grid. onCreateView sets up a RecyclerView with a WallpaperAdapter
 * over an empty list and registers an AnimatedResultListener on the "Wallpapers" query ordered by
 * "keyid". That listener refills the list on every result and notifies the adapter. onDestroyView
 * removes the listener registered in onCreateView.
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

public class AnimatedFragment extends Fragment {

    public ArrayList<WallpaperItem> wallpapers;
    /**
     * Static, so it refers to the grid of whichever instance last ran onCreateView.
     */
    public static RecyclerView animatedRecyclerView;
    /** The query listened to while the view exists, and its listener. */
    public ApiObject wallpapersQuery;
    public AnimatedResultListener wallpapersListener;
    public GridLayoutManager layoutManager;
    public WallpaperAdapter adapter;


    public AnimatedFragment() {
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
        View v = inflater.inflate(R.layout.fragment_animated, container, false);
        animatedRecyclerView = (RecyclerView) v.findViewById(R.id.animatedRecyclerView);
        animatedRecyclerView.setHasFixedSize(true);
        // The column count is read from an integer resource, so configurations can differ.
        int columnCount = getActivity().getResources().getInteger(R.integer.gridCount);
        layoutManager = new GridLayoutManager(getActivity(), columnCount);
        wallpapers = new ArrayList<>();
        animatedRecyclerView.setLayoutManager(layoutManager);
        // AnimatedResultListener clears and fills this same wallpapers field and notifies this
        // adapter, so both must be set before the listener is added below.
        adapter = new WallpaperAdapter(getActivity(), wallpapers);
        animatedRecyclerView.setAdapter(adapter);
        // Configure the item animator
        ((androidx.recyclerview.widget.SimpleItemAnimator) animatedRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The query and its listener are kept, so onDestroyView can remove the listener.
        wallpapersQuery = ApiClient.getInstance().getReference().child("Wallpapers").orderBy("keyid");
        // The listener holds this fragment to reach its list, its adapter and its activity for
        // toasts.
        wallpapersListener = new AnimatedResultListener(this);
        wallpapersQuery.addListener(wallpapersListener);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the addListener call in onCreateView, so results stop touching this fragment
        // after its view is destroyed.
        wallpapersQuery.removeListener(wallpapersListener);
    }


}
