/*
 * Shows one wallpaper collection: a title, a count and a description from the launching Intent, a
 * blurred header image loaded through Fresco from the "url" extra, and a grid of wallpapers. The
 * grid adapter starts with an empty list, and a CollectionResultListener bound to this activity is
 * handed the query result. Fresco must be initialized before setContentView, because the layout
 * contains a SimpleDraweeView.
 */
package com.ralneza.gazeo;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.wallpapers.CollectionResultListener;
import app.wallpapers.WallpaperAdapter;
import app.wallpapers.WallpaperItem;

import jp.wasabeef.fresco.processors.BlurPostprocessor;

import java.util.ArrayList;

import va.i_2;

public class CollectionChildActivity extends AppCompatActivity {

    public TextView titleText, nowText, descText;
    /**
     * Static, so it holds the RecyclerView of the most recently created instance, even while an
     * older instance still exists.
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
        // Runs on every onCreate, before the layout that contains the SimpleDraweeView is
        // inflated.
        Fresco.initialize(this);
        View decorView = getWindow().getDecorView();
        // clear light status bar and light navigation bar
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        setContentView(R.layout.activity_collection_child);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges, so the blurred
        // header can draw behind the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        titleText = findViewById(R.id.cc_title);
        nowText = findViewById(R.id.cc_now);
        descText = findViewById(R.id.cc_desc_TV);
        backButton = findViewById(R.id.backButton);


        // All four extras come from the caller. Any missing one is null.
        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        now = getIntent().getStringExtra("now");
        desc = getIntent().getStringExtra("desc");

        titleText.setText(name);
        // String concatenation turns a missing "now" extra into "null wallpapers".
        nowText.setText(now + " wallpapers");
        descText.setText(desc);


        imageView = findViewById(R.id.sdv_image);
        // Blurs the header image with radius 120 before Fresco displays it, so the background is
        // not shown sharp.
        BlurPostprocessor postprocessor = new BlurPostprocessor(this, 120);
        // Uri.parse needs a non-null "url" extra, or the header request cannot be built.
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        requestBuilder.setPostprocessor(postprocessor);
        ImageRequest request = requestBuilder.build();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setImageRequest(request);
        // Passing the old controller lets Fresco reuse it instead of allocating a new one when the
        // view already has one.
        controllerBuilder.setOldController(imageView.getController());
        PipelineDraweeController dctrl = (PipelineDraweeController) controllerBuilder.build();
        imageView.setController(dctrl);

        recyclerView = findViewById(R.id.cc_recyclerView);
        recyclerView.setHasFixedSize(true);
        // The column count comes from a resource integer, so it can differ between screen
        // configurations.
        layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.gridCount));
        items = new ArrayList<>();
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same list object as items, which is empty at this point.
        adapter = new WallpaperAdapter(this, items);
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
