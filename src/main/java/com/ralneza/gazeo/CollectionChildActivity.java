package com.ralneza.gazeo;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.wallpapers.CollectionResultListener;
import wallpapers.WallpaperAdapter;
import wallpapers.WallpaperItem;

import java.util.ArrayList;

import va.i_2;

/**
 * Shows one collection: a header image, a title, a wallpaper count and a description from the
 * intent extras, above a grid of wallpapers.
 */
public class CollectionChildActivity extends f.d_2 {

    public TextView titleText, nowText, descText;
    /**
     * Static, so all instances share it. Each onCreate replaces it with the newest screen's grid.
     */
    public static RecyclerView recyclerView;
    public ArrayList<WallpaperItem> items;
    public GridLayoutManager layoutManager;
    public WallpaperAdapter adapter;
    public SimpleDraweeView imageView;
    public ImageView backButton;

    public String name, url, now, desc;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d4.b_2.a(this);
        View decorView = getWindow().getDecorView();
        // clear light status bar and light navigation bar
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        setContentView(R.layout.activity_collection_child);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars, so content can draw
        // behind them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        titleText = findViewById(R.id.cc_title);
        nowText = findViewById(R.id.cc_now);
        descText = findViewById(R.id.cc_desc_TV);
        backButton = findViewById(R.id.backButton);


        // getStringExtra returns null for a missing extra. "url" is required because
        // Uri.parse(null) throws. A missing "now" shows as "null wallpapers".
        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        now = getIntent().getStringExtra("now");
        desc = getIntent().getStringExtra("desc");

        titleText.setText(name);
        nowText.setText(now + " wallpapers");
        descText.setText(desc);


        imageView = findViewById(R.id.sdv_image);
        nc.a_2 postprocessor = new nc.a_2(this, 120);
        c5.c_2 requestBuilder = c5.c_2.b(Uri.parse(url));
        requestBuilder.i = postprocessor;
        c5.b_2 request = requestBuilder.a();
        d4.e_2 controllerSupplier = d4.b_2.a;
        h4.b_2 controllerBuilder = new d4.d_2(controllerSupplier.r, controllerSupplier.t, controllerSupplier.s, null);
        controllerBuilder.c = request;
        controllerBuilder.d = imageView.getController();
        d4.c_2 dctrl = (d4.c_2) controllerBuilder.a();
        imageView.setController(dctrl);

        recyclerView = findViewById(R.id.cc_recyclerView);
        // Tells RecyclerView that item changes never resize the view itself, so it can skip
        // re-measuring the whole list.
        recyclerView.setHasFixedSize(true);
        // The column count comes from a resource, so it can differ by screen configuration.
        layoutManager = new GridLayoutManager(getResources().getInteger(R.integer.gridCount));
        items = new ArrayList<>();
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WallpaperAdapter(this, items);
        // The grid and adapter are in place before the query below hands this activity to its
        // listener.
        recyclerView.setAdapter(adapter);

        // load wallpapers ordered by keyid
        i_2.a().b().e("Wallpapers").d("keyid").c(new CollectionResultListener(this));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
}
