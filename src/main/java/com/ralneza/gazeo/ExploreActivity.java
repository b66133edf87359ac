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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.o;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.z_2;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import appcompat.BaseActivity;
import appcompat.NightModeHelper;
import billing.AcknowledgeParams;
import billing.AcknowledgeResponseListener;
import billing.BillingStateListener;
import connectivity.ConnectivityListener;
import connectivity.ConnectivityMonitor;
import connectivity.ConnectivityReceiver;
import coreapp.ActivityPermissions;
import corecontent.ContextPermissions;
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

public class ExploreActivity extends BaseActivity implements ConnectivityListener {
    public static final int UNSET = 0;
    public AllWallpapersFragment allFragment;
    public AmoledFragment organicFragment;
    public AnimatedFragment animatedFragment;
    public BottomNavigationView bottomBar;
    public com.android.billingclient.api.b_2 billingClient;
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
    public AcknowledgeResponseListener acknowledgeListener = new AcknowledgeResponseListener() {
        @Override
        public void onAcknowledgeResponse(com.android.billingclient.api.c_2 billingResult) {
            if (billingResult.a == 0) {
                setSubscribed(true);
                ExploreActivity.this.recreate();
            }
        }
    };

    @Override
    public final void updateConnectionState(boolean isConnected) {
        if (isConnected) {
            this.noInternetImage.setVisibility(8);
            this.noInternetText.setVisibility(8);
            this.noInternetSubText.setVisibility(8);
            this.viewPager.setVisibility(0);
            this.tabLayout.setVisibility(0);
            this.bottomBar.setVisibility(0);
            return;
        }
        this.noInternetImage.setVisibility(0);
        this.noInternetText.setVisibility(0);
        this.noInternetSubText.setVisibility(0);
        this.viewPager.setVisibility(8);
        this.tabLayout.setVisibility(8);
        this.bottomBar.setVisibility(8);
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_explore);
        if (ContextPermissions.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityPermissions.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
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
        monitor.listeners.add(new WeakReference(this));
        if (monitor.listeners.size() == 1) {
            // First listener: register the connectivity broadcast receiver
            Context context = monitor.contextRef.get();
            if (context != null && !monitor.registered) {
                (monitor.receiver = new ConnectivityReceiver()).monitorRef = new WeakReference<>(monitor);
                context.registerReceiver(monitor.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                monitor.registered = true;
            }
        } else {
            monitor.notifyListeners(monitor.connected);
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.exploreToolbar);
        getCompatDelegate().setToolbar(toolbar);
        getCompatActionBar().setTitle(" Explore");
        toolbar.q(this, R.style.Toolbar);
        this.themeMode = getSharedPreferences("sharedPrefs", 0).getString("0", "0");
        if (this.themeMode.equals("0")) {
            if (Build.VERSION.SDK_INT >= 29) {
                NightModeHelper.setNightMode(-1);
            } else if (Calendar.getInstance().get(11) >= 18 || Calendar.getInstance().get(11) <= 5) {
                NightModeHelper.setNightMode(2);
            } else {
                NightModeHelper.setNightMode(1);
            }
        } else if (this.themeMode.equals("1")) {
            NightModeHelper.setNightMode(1);
        } else {
            NightModeHelper.setNightMode(2);
        }


        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");

        if (connectivityManager.getActiveNetworkInfo() == null) {
            this.noInternetImage.setVisibility(0);
            this.noInternetText.setVisibility(0);
            this.noInternetSubText.setVisibility(0);
            this.viewPager.setVisibility(8);
            this.tabLayout.setVisibility(8);
            this.bottomBar.setVisibility(8);
        } else {
            this.noInternetImage.setVisibility(8);
            this.noInternetText.setVisibility(8);
            this.noInternetSubText.setVisibility(8);
            this.viewPager.setVisibility(0);
            this.tabLayout.setVisibility(0);
            this.bottomBar.setVisibility(0);
        }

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

        ((ActivityManager) getApplicationContext().getSystemService("activity")).getMemoryInfo(new ActivityManager.MemoryInfo());
        this.viewPager.setOffscreenPageLimit(7);
        this.tabLayout.setupWithViewPager(this.viewPager);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getCompatFragmentManager());
        tabPagerAdapter.addFragment(this.allFragment, "All");
        tabPagerAdapter.addFragment(this.animatedFragment, " Animated ");
        tabPagerAdapter.addFragment(this.multivariantFragment, " Multivariant ");
        tabPagerAdapter.addFragment(this.amoledFragment, " Amoled ");
        tabPagerAdapter.addFragment(this.geometricFragment, " Geometric ");
        tabPagerAdapter.addFragment(this.minimalFragment, " Minimal ");
        tabPagerAdapter.addFragment(this.organicFragment, " Organic ");

        this.viewPager.setAdapter(tabPagerAdapter);
        this.tabLayout.setTabRippleColor(null);
        this.tabLayout.setOnTabSelectedListener(new TabLayout.d_2() {
            public final void b(TabLayout.g_2 tab) {
                if (tab.d == 6) {
                    AppBarLayout.c_2 params = new AppBarLayout.c_2(-2);
                    params.setMargins(0, 0, 50, 0);
                    ExploreActivity.this.tabLayout.setLayoutParams(params);
                    return;
                }
                AppBarLayout.c_2 params = new AppBarLayout.c_2(-2);
                params.setMargins(0, 0, 0, 0);
                ExploreActivity.this.tabLayout.setLayoutParams(params);
            }

            public final void a() {
            }

            public final void c() {
            }
        });
        this.bottomBar.setSelectedItemId(R.id.explore);
        this.bottomBar.setItemIconTintList(null);
        this.bottomBar.setOnNavigationItemSelectedListener(new BottomNavigationView.b_2() {
            public final boolean a(MenuItem menuItem) {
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


        EmptyHistoryListener purchasesListener = new EmptyHistoryListener();
        this.billingClient = new com.android.billingclient.api.b_2(true, this, purchasesListener);
        this.billingClient.f(new BillingStateListener() {
            @Override
            public void onSetupFinished(com.android.billingclient.api.c_2 billingResult) {
                int responseCode = billingResult.a;
                if (responseCode == 0) {
                    List<Purchase> list = ExploreActivity.this.billingClient.d().a;
                    if (list != null && list.size() > 0) {
                        ExploreActivity.this.handleSubscribe(list);
                    } else {
                        ExploreActivity.this.setSubscribed(false);
                    }
                }
            }

            @Override
            public void onServiceDisconnected() {
                Log.i("InApp SUBS", "Service Disconnected");
            }
        });
        checkSubscription();
    }

    private void handleSubscribe(List<Purchase> list) {
        String proSku = "gazeo_pro";
        for (Purchase purchase : list) {
            if (proSku.equals(purchase.b()) && purchase.a() == 1) {
                String signedData = purchase.a;
                String signature = purchase.b;
                boolean verified = false;
                try {
                    verified = o.b(signedData, signature);
                } catch (IOException unused) {
                }
                if (!verified) {
                    return;
                }
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                    if (purchaseToken != null) {
                        AcknowledgeParams params = new AcknowledgeParams();
                        params.purchaseToken = purchaseToken;
                        this.billingClient.a(params, this.acknowledgeListener);
                    } else {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                } else if (!checkSubscription()) {
                    setSubscribed(true);
                    recreate();
                }
            } else if ((!proSku.equals(purchase.b()) || purchase.a() != 2) && proSku.equals(purchase.b()) && purchase.a() == 0) {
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

    public final void setSubscribed(boolean z) {
        getApplicationContext().getSharedPreferences("MyPref", 0).edit().putBoolean("subscribe", z).commit();
    }

    public final class TabPagerAdapter extends d0_2 {
        public ArrayList fragments = new ArrayList();
        public ArrayList titles = new ArrayList();

        public TabPagerAdapter(z_2 fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int b() {
            return this.fragments.size();
        }

        @Override
        public final CharSequence c(int i) {
            return (CharSequence) this.titles.get(i);
        }

        @Override
        public final n_2 f(int i) {
            return (n_2) this.fragments.get(i);
        }

        public final void addFragment(n_2 fragment, String str) {
            this.fragments.add(fragment);
            this.titles.add(str);
        }
    }
}
