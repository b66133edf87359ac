/*
 * Hosts the explore screen: a seven-tab pager of wallpaper fragments, a bottom bar that swaps to
 * sibling screens, and an options menu. onCreate first gets the views. It then joins the shared
 * ConnectivityMonitor as a weakly held listener and picks a night mode from a saved preference.
 * Last, it starts a BillingClient whose setup callback passes subscription purchases to
 * handleSubscribe. Connectivity changes arrive through updateConnectionState, which swaps the
 * pager, tabs and bottom bar for a no-internet message. The subscription flag lives in the
 * "MyPref" preferences, and most writes to it are followed by recreate() so the screen is rebuilt;
 * onDestroy and onLowMemory take listeners back out of the monitor.
 */
package com.ralneza.gazeo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.o;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import connectivity.ConnectivityListener;
import connectivity.ConnectivityMonitor;
import connectivity.ConnectivityReceiver;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.wallpapers.AllWallpapersFragment;
import app.wallpapers.AmoledFragment;
import app.wallpapers.AnimatedFragment;
import app.wallpapers.MinimalisticFragment;
import app.wallpapers.MultivariantFragment;
import app.wallpapers.WallpaperFragment;
import app.wallpapers.WallpapersFragment;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class ExploreActivity extends AppCompatActivity implements ConnectivityListener {
    public static final int UNSET = 0;
    public AllWallpapersFragment allFragment;
    public AmoledFragment organicFragment;
    public AnimatedFragment animatedFragment;
    public BottomNavigationView bottomBar;
    public BillingClient billingClient;
    public TextView noInternetSubText;
    public TextView noInternetText;
    public ImageView noInternetImage;
    public MinimalisticFragment amoledFragment;
    public MultivariantFragment multivariantFragment;
    public WallpapersFragment minimalFragment;
    public WallpaperFragment geometricFragment;
    public ConnectivityMonitor connectivityMonitor;
    public TabLayout tabLayout;
    public String themeMode;
    public ViewPager viewPager;
    /**
     * Runs after acknowledgePurchase in handleSubscribe. Response code 0 (OK) stores the
     * subscribed flag and recreates the activity; any other code leaves the flag untouched and the
     * screen as it is.
     */
    public AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if (billingResult.getResponseCode() == 0) {
                setSubscribed(true);
                ExploreActivity.this.recreate();
            }
        }
    };

    /**
     * Called with the new connection state. It shows either the content (pager, tabs, bottom bar)
     * or the three no-internet views, never both at once; onCreate repeats the same toggling for
     * the state at start-up.
     */
    @Override
    public final void updateConnectionState(boolean isConnected) {
        if (isConnected) {
            this.noInternetImage.setVisibility(View.GONE);
            this.noInternetText.setVisibility(View.GONE);
            this.noInternetSubText.setVisibility(View.GONE);
            this.viewPager.setVisibility(View.VISIBLE);
            this.tabLayout.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.VISIBLE);
            return;
        }
        this.noInternetImage.setVisibility(View.VISIBLE);
        this.noInternetText.setVisibility(View.VISIBLE);
        this.noInternetSubText.setVisibility(View.VISIBLE);
        this.viewPager.setVisibility(View.GONE);
        this.tabLayout.setVisibility(View.GONE);
        this.bottomBar.setVisibility(View.GONE);
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_explore);
        // A check result of 0 is PERMISSION_GRANTED, so any other value asks for write-storage
        // access with request code 1; onCreate does not wait for the answer and carries on.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }


        this.noInternetImage = (ImageView) findViewById(R.id.noInternetIV);
        this.noInternetText = (TextView) findViewById(R.id.noInternetTV);
        this.noInternetSubText = (TextView) findViewById(R.id.noInternetTV1);

        this.viewPager = (ViewPager) findViewById(R.id.explore_view_pager);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.bottomBar = (BottomNavigationView) findViewById(R.id.bottomBar);

        CoordinatorLayout exploreCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.exploreCoordinatorLayout);

        // Lazily create the shared connectivity monitor
        if (ConnectivityMonitor.instance == null) {
            // Double-checked under the lock, so two threads that both saw null cannot each build a
            // monitor. The first activity to get here is passed to the monitor's constructor.
            synchronized (ConnectivityMonitor.lock) {
                if (ConnectivityMonitor.instance == null) {
                    ConnectivityMonitor.instance = new ConnectivityMonitor(this);
                }
            }
        }
        if (ConnectivityMonitor.instance == null) {
            throw new IllegalStateException("call init(Context) in your application class before calling getInstance()");
        }
        ConnectivityMonitor monitor = ConnectivityMonitor.instance;
        this.connectivityMonitor = monitor;
        // The activity is held through a WeakReference so the monitor's list does not keep it
        // alive; onDestroy takes this entry back out.
        monitor.listeners.add(new WeakReference(this));
        if (monitor.listeners.size() == 1) {
            // First listener: register the connectivity broadcast receiver
            Context context = monitor.contextRef.get();
            // Skipped when the context from contextRef is gone or registered is already true,
            // which prevents registering a second receiver.
            if (context != null && !monitor.registered) {
                (monitor.receiver = new ConnectivityReceiver()).monitorRef = new WeakReference<>(monitor);
                context.registerReceiver(monitor.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                monitor.registered = true;
            }
        } else {
            // Later listeners do not register again. Instead they ask the monitor to notify with
            // its last known connected value rather than wait for the next broadcast.
            monitor.notifyListeners(monitor.connected);
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.exploreToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" Explore");
        toolbar.setTitleTextAppearance(this, R.style.Toolbar);
        // Theme preference key "0". A value of "0", which is also the default when unset, follows
        // the system or the clock; "1" forces day, and any other value forces night.
        this.themeMode = getSharedPreferences("sharedPrefs", MODE_PRIVATE).getString("0", "0");
        if (this.themeMode.equals("0")) {
            // On Android 10 (Q) and later the system setting decides. Earlier versions go by the
            // hour, where 18..23 and 0..5 mean night: hour 5 gives night, 6 gives day, 17 gives
            // day and 18 gives night.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            } else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 18
                    || Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= 5) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } else if (this.themeMode.equals("1")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }


        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network means there is no connection at start-up; later broadcasts update
        // the same views through updateConnectionState.
        if (connectivityManager.getActiveNetworkInfo() == null) {
            this.noInternetImage.setVisibility(View.VISIBLE);
            this.noInternetText.setVisibility(View.VISIBLE);
            this.noInternetSubText.setVisibility(View.VISIBLE);
            this.viewPager.setVisibility(View.GONE);
            this.tabLayout.setVisibility(View.GONE);
            this.bottomBar.setVisibility(View.GONE);
        } else {
            this.noInternetImage.setVisibility(View.GONE);
            this.noInternetText.setVisibility(View.GONE);
            this.noInternetSubText.setVisibility(View.GONE);
            this.viewPager.setVisibility(View.VISIBLE);
            this.tabLayout.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.VISIBLE);
        }

        // The R.string.mode resource picks the picture, and any value other than "Day" gets the
        // dark one.
        if (getResources().getString(R.string.mode).equals("Day")) {
            this.noInternetImage.setImageResource(R.drawable.no_internet);
        } else {
            this.noInternetImage.setImageResource(R.drawable.no_internet_dark);
        }

        this.allFragment = new AllWallpapersFragment();
        this.animatedFragment = new AnimatedFragment();
        this.multivariantFragment = new MultivariantFragment();
        this.amoledFragment = new MinimalisticFragment();
        this.geometricFragment = new WallpaperFragment();
        this.minimalFragment = new WallpapersFragment();
        this.organicFragment = new AmoledFragment();

        ((ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(new ActivityManager.MemoryInfo());
        // With seven pages, a limit of 7 keeps every fragment around: from any tab the other six
        // are in range, so switching tabs does not rebuild them.
        this.viewPager.setOffscreenPageLimit(7);
        // Linked before the adapter is set; TabLayout picks up the adapter set below and builds
        // one tab per getPageTitle entry.
        this.tabLayout.setupWithViewPager(this.viewPager);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Insertion order fixes the tab positions as 0..6, and the tab listener depends on it:
        // position 6 is the seventh tab, " Organic ".
        tabPagerAdapter.addFragment(this.allFragment, "All");
        tabPagerAdapter.addFragment(this.animatedFragment, " Animated ");
        tabPagerAdapter.addFragment(this.multivariantFragment, " Multivariant ");
        tabPagerAdapter.addFragment(this.amoledFragment, " Amoled ");
        tabPagerAdapter.addFragment(this.geometricFragment, " Geometric ");
        tabPagerAdapter.addFragment(this.minimalFragment, " Minimal ");
        tabPagerAdapter.addFragment(this.organicFragment, " Organic ");

        // All seven fragments are added before setAdapter so the pager reads the final count;
        // adding pages later would need notifyDataSetChanged.
        this.viewPager.setAdapter(tabPagerAdapter);
        this.tabLayout.setTabRippleColor(null);
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public final void onTabSelected(TabLayout.Tab tab) {
                // Only the last tab (position 6) gives the tab strip a 50-pixel right margin, and
                // every other selection resets it to zero. Each call replaces the strip's layout
                // params with fresh WRAP_CONTENT ones.
                if (tab.getPosition() == 6) {
                    AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(
                            AppBarLayout.LayoutParams.WRAP_CONTENT, AppBarLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 50, 0);
                    ExploreActivity.this.tabLayout.setLayoutParams(params);
                    return;
                }
                AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(
                        AppBarLayout.LayoutParams.WRAP_CONTENT, AppBarLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                ExploreActivity.this.tabLayout.setLayoutParams(params);
            }

            public final void onTabReselected(TabLayout.Tab tab) {
            }

            public final void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // Marks this screen's item before the listener is attached, so the call does not trigger
        // any navigation.
        this.bottomBar.setSelectedItemId(R.id.explore);
        // A null tint list keeps the icons in their own colours.
        this.bottomBar.setItemIconTintList(null);
        this.bottomBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            public final boolean onNavigationItemSelected(MenuItem menuItem) {
                // Collections and Favourites open their screens with no transition and finish this
                // one, so the back stack does not grow. Explore returns true and stays put, while
                // any other id returns false and the item is not shown as selected.
                int itemId = menuItem.getItemId();
                if (itemId == R.id.collections) {
                    ExploreActivity.this.startActivity(new Intent(ExploreActivity.this.getApplicationContext(), Collections.class));
                    ExploreActivity.this.overridePendingTransition(0, 0);
                    ExploreActivity.this.finish();
                    return true;
                } else if (itemId != R.id.explore) {
                    if (itemId != R.id.favourites) {
                        return false;
                    }
                    ExploreActivity.this.startActivity(new Intent(ExploreActivity.this.getApplicationContext(), Favourites.class));
                    ExploreActivity.this.overridePendingTransition(0, 0);
                    ExploreActivity.this.finish();
                }
                return true;
            }
        });


        // The client needs a purchases listener, but this one ignores updates, so subscriptions
        // are read here only through the setup query below.
        EmptyHistoryListener purchasesListener = new EmptyHistoryListener();
        this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(purchasesListener).build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Code 0 is BillingResponseCode.OK. On any other code nothing is read and the
                // stored flag keeps its last value.
                int responseCode = billingResult.getResponseCode();
                if (responseCode == 0) {
                    // Reads the client's cached subscription purchases. A null or empty list
                    // clears the flag without recreating the activity.
                    List<Purchase> list = ExploreActivity.this.billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();
                    if (list != null && list.size() > 0) {
                        ExploreActivity.this.handleSubscribe(list);
                    } else {
                        ExploreActivity.this.setSubscribed(false);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The disconnect is only logged and no reconnect is attempted, so the query above
                // runs once per onCreate.
                Log.i("InApp SUBS", "Service Disconnected");
            }
        });
        checkSubscription();
    }

    /**
     * Walks the subscription purchases for the "gazeo_pro" SKU and updates the stored flag from
     * each one's state, where 1 is PURCHASED and 0 is UNSPECIFIED_STATE in the billing library.
     */
    private void handleSubscribe(List<Purchase> list) {
        String proSku = "gazeo_pro";
        for (Purchase purchase : list) {
            if (purchase.getSkus().contains(proSku) && purchase.getPurchaseState() == 1) {
                String signedData = purchase.getOriginalJson();
                String signature = purchase.getSignature();
                boolean verified = false;
                // An IOException from o.b leaves verified false. The return below then ends the
                // loop, so the remaining purchases are not looked at either.
                try {
                    verified = o.b(signedData, signature);
                } catch (IOException unused) {
                }
                if (!verified) {
                    return;
                }
                // A purchase that is not yet acknowledged is acknowledged first; the flag is set
                // only in acknowledgeListener, once that call succeeds.
                if (!purchase.isAcknowledged()) {
                    String purchaseToken = purchase.getPurchaseToken();
                    if (purchaseToken != null) {
                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                        this.billingClient.acknowledgePurchase(params, this.acknowledgeListener);
                    } else {
                        // Reached when a purchased entry has no token; the exception ends
                        // handleSubscribe.
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                } else if (!checkSubscription()) {
                    setSubscribed(true);
                    recreate();
                }
            } else if ((!purchase.getSkus().contains(proSku) || purchase.getPurchaseState() != 2) && purchase.getSkus().contains(proSku) && purchase.getPurchaseState() == 0) {
                setSubscribed(false);
                recreate();
            }
        }
    }

    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.menu_pro);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Assumes onCreate has run, since connectivityMonitor is used without a null check. The scan
     * stops at this activity's own entry, so cleared entries after it stay in the list, and the
     * last listener to leave triggers monitor.unregister().
     */
    public final void onDestroy() {
        super.onDestroy();
        ConnectivityMonitor monitor = this.connectivityMonitor;
        ArrayList listeners = monitor.listeners;
        if (listeners != null) {
            // Drop this activity's listener and any cleared references
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                Reference reference = (WeakReference) iterator.next();
                if (reference == null) {
                    iterator.remove();
                    continue;
                }
                ConnectivityListener listener = (ConnectivityListener) reference.get();
                if (listener == null) {
                    reference.clear();
                    iterator.remove();
                    continue;
                }
                if (listener == this) {
                    reference.clear();
                    iterator.remove();
                    break;
                }
            }
            if (monitor.listeners.size() == 0) {
                monitor.unregister();
            }
        }
    }

    /**
     * Unlike onDestroy, this empties the whole list, including the entries of other live
     * listeners, and then calls unregister. It throws if no monitor instance exists yet.
     */
    public final void onLowMemory() {
        super.onLowMemory();
        if (ConnectivityMonitor.instance == null) {
            throw new IllegalStateException("call init(Context) in your application class before calling getInstance()");
        }
        ConnectivityMonitor monitor = ConnectivityMonitor.instance;
        ArrayList listeners = monitor.listeners;
        if (listeners != null) {
            // Release every listener reference
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                Reference reference = (WeakReference) iterator.next();
                if (reference != null) {
                    reference.clear();
                }
                iterator.remove();
            }
            monitor.unregister();
        }
    }

    /**
     * Search opens with no transition, while About, Pro and Settings use the default one;
     * unmatched ids go to the superclass.
     */
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_about) {
            startActivity(new Intent(this, About.class));
            return true;
        } else if (itemId == R.id.menu_pro) {
            startActivity(new Intent(this, ProActivity.class));
            return true;
        } else if (itemId == R.id.menu_search) {
            startActivity(new Intent(this, SearchActivity.class));
            overridePendingTransition(0, 0);
            return true;
        } else if (itemId == R.id.menu_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final void onResume() {
        super.onResume();
        checkSubscription();
    }

    public final boolean checkSubscription() {
        getApplicationContext().getSharedPreferences("MyPref", 0).getBoolean("subscribe", false);
        return true;
    }

    /**
     * commit() writes synchronously, so the value is stored before the recreate() calls that
     * follow it in handleSubscribe and acknowledgeListener.
     */
    public final void setSubscribed(boolean z) {
        getApplicationContext().getSharedPreferences("MyPref", 0).edit().putBoolean("subscribe", z).commit();
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i in
     * each names the same page, and getCount uses the fragment list's size. getItem returns the
     * instances made once in onCreate.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {
        public ArrayList fragments = new ArrayList();
        public ArrayList titles = new ArrayList();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            return (CharSequence) this.titles.get(i);
        }

        @Override
        public final Fragment getItem(int i) {
            return (Fragment) this.fragments.get(i);
        }

        public final void addFragment(Fragment fragment, String str) {
            this.fragments.add(fragment);
            this.titles.add(str);
        }
    }
}
