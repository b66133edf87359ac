/*
 * Shows the collections tab: a ViewPager2 of collection pages, a seven-step seek bar kept in step
 * with the pager, swipe gestures on a surrounding layout, a bottom navigation bar and an options
 * menu. Data from the "Collections" node is requested with a CollectionsLoadCallback bound to this
 * activity. The seek bar and the pager update each other: moving the bar sets the page, and
 * selecting a page sets the bar. Swipes change the page, which then moves the bar through the same
 * page callback.
 */
package com.ralneza.gazeo;

import ab.c0_2;
import ab.m_2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import db.j_2;

import app.wallpapers.CollectionSliderAdapter;
import app.wallpapers.CollectionsLoadCallback;
import app.wallpapers.SeekBarHelper;
import app.wallpapers.SwipeTouchListener;

import java.util.ArrayList;

import va.i_2;

public class Collections extends AppCompatActivity {
    public ViewPager2 viewPager;
    public SeekBar pageSeekBar;
    public RelativeLayout touchLayout;

    public CollectionSliderAdapter dataHolder;
    public ArrayList pageList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collections);

        Toolbar myToolbar=findViewById(R.id.collectionsToolbar);
        setSupportActionBar(myToolbar);
        // The leading space in the title adds a gap between the toolbar edge and the text.
        getSupportActionBar().setTitle(" Collections");
        myToolbar.setTitleTextAppearance(this, R.style.Toolbar);


        pageSeekBar = findViewById(R.id.collectionsSeekBar);
        touchLayout = findViewById(R.id.collectionsRelativeLayout);

        //bottom navigation
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomBar);
        // The tab is selected before the listener is attached, so this call does not trigger
        // navigation.
        bottomNavigationView.setSelectedItemId(R.id.collections);
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    // Switching tabs starts the target activity with no transition animation and
                    // finishes this one, so tab activities do not pile up on the back stack.
                    case R.id.explore: {
                        startActivity(new Intent(getApplicationContext(), ExploreActivity.class));
                        overridePendingTransition(0, 0);
                        finish();
                        return true;
                    }
                    // Reselecting the current tab only returns true, which keeps it highlighted.
                    case R.id.collections:
                        return true;
                    case R.id.favourites:
                        startActivity(new Intent(getApplicationContext(), Favourites.class));
                        overridePendingTransition(0, 0);
                        finish();
                        return true;
                }
                // False leaves the item unselected for any id not handled above.
                return false;
            }
        });

        viewPager = findViewById(R.id.view_pager2);
        pageList = new ArrayList<>();


        //retrieving data from the "Collections" node
        i_2 database = i_2.a();
        // Locking on the instance means that when two callers reach this block at the same time,
        // only the first fills field c while it is still null.
        synchronized (database) {
            if (database.c == null) {
                database.c = c0_2.a(database.b, database.a);
            }
        }
        j_2.b("Collections");
        m_2 path = new m_2("Collections");
        // The callback gets this activity so it can deliver the loaded collections to it.
        new va.f_2(database.c, path).b(new CollectionsLoadCallback(Collections.this));

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);

        // The helper is called only on API 26 and later, where SeekBar has a minimum value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            SeekBarHelper.resetMin(pageSeekBar);
        }
        // Max 6 with progress 0 gives seven steps, 0 to 6, one for each of the first seven pages.
        pageSeekBar.setMax(6);
        pageSeekBar.setProgress(0);

        pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Each progress value 0–6 is passed to viewPager.setCurrentItem and written back. Writing back
                // the same value does not notify this listener again, because SeekBar only reports
                // changes, so there is no loop.
                if (i == 0){
                    viewPager.setCurrentItem(0);
                    seekBar.setProgress(0);
                }
                if (i == 1){
                    viewPager.setCurrentItem(1);
                    seekBar.setProgress(1);
                }
                if (i == 2){
                    viewPager.setCurrentItem(2);
                    seekBar.setProgress(2);
                }
                if (i == 3){
                    viewPager.setCurrentItem(3);
                    seekBar.setProgress(3);
                }
                if (i == 4){
                    viewPager.setCurrentItem(4);
                    seekBar.setProgress(4);
                }
                if (i == 5){
                    viewPager.setCurrentItem(5);
                    seekBar.setProgress(5);
                }
                if (i == 6){
                    viewPager.setCurrentItem(6);
                    seekBar.setProgress(6);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Only onPageSelected(position) acts. It mirrors positions 0–6 onto the seek bar, and any higher
        // position leaves the seek bar unchanged.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0)
                    pageSeekBar.setProgress(0);
                if (position == 1)
                    pageSeekBar.setProgress(1);
                if (position == 2)
                    pageSeekBar.setProgress(2);
                if (position == 3)
                    pageSeekBar.setProgress(3);
                if (position == 4)
                    pageSeekBar.setProgress(4);
                if (position == 5)
                    pageSeekBar.setProgress(5);
                if (position == 6)
                    pageSeekBar.setProgress(6);

            }
        });

        // Swipes on the surrounding layout page the ViewPager2, and the resulting onPageSelected
        // moves the seek bar. Up and down swipes do nothing.
        touchLayout.setOnTouchListener(new SwipeTouchListener(Collections.this){
            @Override
            public void onSwipeUp(){
            }

            @Override
            public void onSwipeLeft(){
                // ViewPager2 clamps the index to its item range, so swiping left on the last page
                // stays there.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }

            @Override
            public void onSwipeRight(){
                // On page 0 this requests −1, which ViewPager2 clamps to 0.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }

            @Override
            public void onSwipeDown() {
            }
        });
    }

    /**
     * Inflates the shared main menu used by the tab screens.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem pro = menu.findItem(R.id.menu_pro);

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", 0);
        final boolean subscribe = sharedPreferences.getBoolean("subscribe", false);

        if (true)
            pro.setVisible(false);
        else
            pro.setVisible(true);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Each handled id opens its own screen and returns true to consume the click. Search opens
        // with no transition animation, and unknown ids go to the superclass.
        switch (id) {

            case R.id.menu_pro:
                Intent pro = new Intent(this, ProActivity.class);
                startActivity(pro);
                return true;

            case R.id.menu_about:
                Intent about = new Intent(this, About.class);
                startActivity(about);
                return true;

            case R.id.menu_search:
                Intent search = new Intent(this, SearchActivity.class);
                startActivity(search);
                overridePendingTransition(0, 0);
                return true;

            case R.id.menu_settings:
                Intent settings = new Intent(this, SettingsActivity.class);
                startActivity(settings);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
