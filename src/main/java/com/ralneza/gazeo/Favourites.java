/*
 * Shows the favourite rows from FavoritesDbHelper.findFavourites in a grid, or an empty-state view
 * when there are none. onCreate binds the static views, wires the bottom tabs, fills the static
 * list through loadFavourites and hands it to FavouritesAdapter. Which of the grid and the empty
 * view is visible follows the list: onCreate sets it once, and onResume checks again because the
 * list can be emptied while this screen is hidden. The options menu opens other screens and hides
 * the Pro entry for subscribers.
 */
package com.ralneza.gazeo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.wallpapers.FavItem;
import app.wallpapers.FavoritesDbHelper;
import app.wallpapers.FavouritesAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Favourites tab: the favoriteTable rows with fStatus "1", shown through FavouritesAdapter. The
 * list and the empty-state view are static because FavouritesAdapter (last star removed) and
 * FavVideoDetailActivity (favourite removed there) change them from outside.
 */
public class Favourites extends AppCompatActivity {
    /**
     * Assigned in onCreate; until then these are null, which is why removeFav and onResume check
     * them.
     */
    public static RecyclerView recyclerView;
    public static View noFavoritesLayout;
    public static ArrayList<FavItem> favourites;

    public FavouritesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);

        Toolbar myToolbar = findViewById(R.id.favouritesToolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle(" Favourites");
        myToolbar.setTitleTextAppearance(this, R.style.Toolbar);

        recyclerView = findViewById(R.id.favouritesRecyclerView);
        noFavoritesLayout = findViewById(R.id.noFavouritesLayout);

        //bottom navigation
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomBar);
        // Marked before the listener is attached, so it does not navigate.
        bottomNavigationView.setSelectedItemId(R.id.favourites);
        // A null tint list makes the tab icons draw in their own colours instead of one tint
        // colour.
        bottomNavigationView.setItemIconTintList(null);
        // As in ExploreActivity and Collections: the other tabs replace this one without animation.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.explore:
                        startActivity(new Intent(getApplicationContext(), ExploreActivity.class));
                        overridePendingTransition(0, 0);
                        finish();
                        return true;
                    case R.id.collections:
                        startActivity(new Intent(getApplicationContext(), Collections.class));
                        overridePendingTransition(0, 0);
                        finish();
                        return true;
                    // The current tab returns true so it stays selected and nothing is restarted.
                    case R.id.favourites:
                        return true;
                }
                // Any other id returns false, so the tap is not shown as a selection.
                return false;
            }
        });

        // Loaded before the adapter is built, so the adapter gets the list as it is right now,
        // even when it is empty.
        favourites = loadFavourites();
        // The column count comes from the gridCount integer resource.
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.gridCount)));
        adapter = new FavouritesAdapter(this, favourites);
        recyclerView.setAdapter(adapter);

        // Both branches set both views, so exactly one of the grid and the empty view is visible.
        if (favourites.isEmpty()) {
            removeFav();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noFavoritesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * FavVideoDetailActivity removes an unfavourited item from the list on its way back, so the
     * empty state is checked again when this screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only an empty list changes anything here; a non-empty list keeps the visibility set by
        // onCreate.
        if (favourites != null && favourites.isEmpty()) {
            removeFav();
        }
    }

    /**
     * Reads the favourite rows into FavItem objects. Names that stand for one column get the same
     * value. A row id seen twice (insertFavourite adds a row each time) is listed once.
     */
    public ArrayList<FavItem> loadFavourites() {
        ArrayList<FavItem> list = new ArrayList<>();
        // HashSet.add returns false for an id already added, so only the first row with that id is
        // kept; rows with ids a, b, a give two items, a then b.
        Set<String> seenIds = new HashSet<>();
        FavoritesDbHelper favDbHelper = new FavoritesDbHelper(this);
        Cursor cursor = favDbHelper.findFavourites();
        try {
            while (cursor.moveToNext()) {
                FavItem item = new FavItem();
                // The id is read first so a repeated row is skipped before its other columns are
                // read.
                item.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                if (!seenIds.add(item.id)) {
                    continue;
                }
                // getColumnIndexOrThrow throws if a column is missing; the finally block still
                // closes the cursor and the helper.
                item.title = cursor.getString(cursor.getColumnIndexOrThrow("itemTitle"));
                item.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("itemImage"));
                item.colorCode = item.column4 = cursor.getString(cursor.getColumnIndexOrThrow("favColorCode"));
                item.dark = cursor.getString(cursor.getColumnIndexOrThrow("dark"));
                item.option = item.column6 = cursor.getString(cursor.getColumnIndexOrThrow("option1"));
                item.column7 = cursor.getString(cursor.getColumnIndexOrThrow("option2"));
                item.column8 = cursor.getString(cursor.getColumnIndexOrThrow("option3"));
                item.tag1 = cursor.getString(cursor.getColumnIndexOrThrow("tag"));
                item.tag2 = cursor.getString(cursor.getColumnIndexOrThrow("tag2"));
                item.tag3 = cursor.getString(cursor.getColumnIndexOrThrow("tag3"));
                item.size = cursor.getString(cursor.getColumnIndexOrThrow("size"));
                item.collection = item.column13 = cursor.getString(cursor.getColumnIndexOrThrow("collection"));
                // A non-null video value makes FavDetailActivity.openNeighbour open
                // FavVideoDetailActivity for this item.
                item.video = item.videoUrl = cursor.getString(cursor.getColumnIndexOrThrow("video"));
                item.thumb = item.previewUrl = cursor.getString(cursor.getColumnIndexOrThrow("thumbnail"));
                item.favStatus = cursor.getString(cursor.getColumnIndexOrThrow("fStatus"));
                list.add(item);
            }
        } finally {
            // The cursor is closed before the helper that opened it.
            cursor.close();
            favDbHelper.close();
        }
        return list;
    }

    /**
     * Shows the empty state: called when the last favourite is gone.
     */
    public static void removeFav() {
        // Each view is checked on its own, so this can run before onCreate has bound them without
        // throwing.
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (noFavoritesLayout != null) {
            noFavoritesLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem pro = menu.findItem(R.id.menu_pro);

        // The Pro entry is for unpaid users only ("subscribe" in "MyPref").
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", 0);
        // A missing "subscribe" key reads as false, so the Pro entry shows until a subscription is
        // stored.
        pro.setVisible(!sharedPreferences.getBoolean("subscribe", false));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_pro:
                startActivity(new Intent(this, ProActivity.class));
                return true;

            case R.id.menu_about:
                startActivity(new Intent(this, About.class));
                return true;

            // Search opens with no animation, like the tab switches, but this screen is not
            // finished, so Back returns here.
            case R.id.menu_search:
                startActivity(new Intent(this, SearchActivity.class));
                overridePendingTransition(0, 0);
                return true;

            case R.id.menu_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;

            // Menu items not handled here go to the superclass.
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
