/*
 * Shows a grid of wallpapers and narrows it as the user types. onCreate applies the saved theme
 * choice, sets up the views, empties wallpaperList and passes a SearchCallback built from this
 * activity to a call chain. The text watcher then filters whatever wallpaperList holds into a new
 * list and gives that list to the adapter. wallpaperList itself is left untouched, so each query
 * starts again from the full list. An empty result hides the grid and shows the no-results image
 * and text, the close button clears the query, and the back button leaves without a transition
 * animation.
 */
package com.ralneza.gazeo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpapers.SearchCallback;
import app.wallpapers.WallpaperAdapter;
import app.wallpapers.WallpaperItem;

import java.util.ArrayList;
import java.util.Calendar;

import va.f_2;
import va.i_2;

public class SearchActivity extends AppCompatActivity {

    /**
     * Static, so it holds the grid of the most recently created SearchActivity rather than one per
     * instance.
     */
    public static RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public WallpaperAdapter adapter;
    /**
     * Unfiltered source list passed to the adapter at construction; filtering never modifies it
     * and only replaces adapter.items.
     */
    public ArrayList<WallpaperItem> wallpaperList;
    public f_2 reference;
    public EditText searchEditText;
    public ImageView backButton;
    public ImageView closeButton;
    public ImageView noResultsImage;
    public TextView noResultsText, noResultsSubText;
    public String themePref;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        recyclerView = (RecyclerView) findViewById(R.id.searchRecyclerView);
        recyclerView.setHasFixedSize(true);
        // The column count comes from the gridCount integer resource, so it can differ by device
        // configuration.
        gridLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.gridCount));
        wallpaperList = new ArrayList<>();
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new WallpaperAdapter(this, wallpaperList);
        recyclerView.setAdapter(adapter);
        reference = i_2.a().b();

        searchEditText = (EditText) findViewById(R.id.searchEditText);
        backButton = (ImageView) findViewById(R.id.searchBackBtn);
        closeButton = (ImageView) findViewById(R.id.searchCloseImageBtn);
        RelativeLayout layout=findViewById(R.id.searchRelativeLayout);
        noResultsImage=findViewById(R.id.search_noSearchImage);
        noResultsText=findViewById(R.id.search_noSearchTV);
        noResultsSubText=findViewById(R.id.search_noSearchTV1);

        // The no-results views start hidden; afterTextChanged switches between them and the grid.
        noResultsImage.setVisibility(View.INVISIBLE);
        noResultsText.setVisibility(View.INVISIBLE);
        noResultsSubText.setVisibility(View.INVISIBLE);

        SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // Key "0" in "sharedPrefs" holds the theme choice written by
        // SettingsActivity.saveThemePref; a missing value reads as "0", the automatic mode.
        themePref = sharedPreferences.getString("0","0");
        if(themePref.equals("0")){
            // Automatic mode follows the system setting on API 29 and up. Below that it goes by
            // the hour: 6 to 17 is light, so 17:59 gives light while 18:00 and 05:59 give dark.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            } else {
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                if (hour < 18 && hour > 5) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
            }
        }
        else if(themePref.equals("1")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // Icons are chosen by the mode string resource: exactly "Day" picks the dark close icon
        // and the light no-results image, and any other value picks the opposite pair.
        if(getResources().getString(R.string.mode).equals("Day")){
            closeButton.setImageResource(R.drawable.ic_close_dark);
            noResultsImage.setImageResource(R.drawable.no_search_results);
        }
        else{
            closeButton.setImageResource(R.drawable.ic_close);
            noResultsImage.setImageResource(R.drawable.no_search_results_dark);
        }

        // Focus the field and ask for the keyboard so typing can begin at once.
        searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEditText, 0);

        // The list is emptied and the adapter notified before the chain below runs, so no stale
        // items are shown.
        wallpaperList.clear();
        adapter.notifyDataSetChanged();
        // A SearchCallback built from this activity is passed in; the filter below works on
        // whatever wallpaperList holds when the text changes.
        reference.e("Wallpapers").d("title").c(new SearchCallback(this));

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The close button is shown for any non-null sequence; the GONE branch runs only
                // when null is passed.
                if (s != null) {
                    closeButton.setVisibility(View.VISIBLE);
                }
                else {
                    closeButton.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    closeButton.setVisibility(View.VISIBLE);
                }
                else {
                    closeButton.setVisibility(View.GONE);
                }

            }

            @Override
            public final void afterTextChanged(Editable s) {
                String x = s.toString();
                ArrayList<WallpaperItem> filtered = new ArrayList<WallpaperItem>();
                for (WallpaperItem item : wallpaperList) {
                    WallpaperItem newItem = item;
                    String getTag = item.tag2;
                    // Case-insensitive substring match on title, then tag, then tag2; the else-if
                    // chain adds each item at most once. Unlike the tags, title has no null check.
                    // An empty query matches every item, since any string contains "", which
                    // restores the full list. For example, "sky" keeps an item titled "Night Sky".
                    if (item.title.toLowerCase().contains(x.toLowerCase())) {
                        filtered.add(newItem);
                    } else if (item.tag != null && item.tag.toLowerCase().contains(x.toLowerCase())) {
                        filtered.add(newItem);
                    } else if (getTag != null && item.tag2.toLowerCase().contains(x.toLowerCase())) {
                        filtered.add(newItem);
                    }
                }
                // Only the adapter's list is replaced; wallpaperList keeps every item for the next
                // query.
                adapter.items=filtered;
                adapter.notifyDataSetChanged();
                if(!filtered.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noResultsImage.setVisibility(View.INVISIBLE);
                    noResultsText.setVisibility(View.INVISIBLE);
                    noResultsSubText.setVisibility(View.INVISIBLE);
                }
                // With no match the grid is hidden and the query is echoed; typing "zzz" shows No
                // results found for 'zzz'.
                if(filtered.isEmpty()){
                    recyclerView.setVisibility(View.INVISIBLE);
                    noResultsImage.setVisibility(View.VISIBLE);
                    noResultsText.setVisibility(View.VISIBLE);
                    noResultsSubText.setVisibility(View.VISIBLE);
                    noResultsText.setText("No results found for '"+x+"'");
                }
                // Runs after every edit, including the clear done by the close button, which is
                // why that handler hides the button afterwards.
                closeButton.setVisibility(View.VISIBLE);

            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
                // Passing 0,0 removes the exit animation.
                overridePendingTransition(0,0);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Clearing fires afterTextChanged synchronously, which restores the full list and
                // makes the button visible. Hiding the button must therefore come after the clear,
                // as it does here.
                searchEditText.getText().clear();
                closeButton.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.GONE);
                searchEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEditText, 0);
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds the visible items each time the activity returns to the foreground.
        adapter.notifyDataSetChanged();
    }
}
