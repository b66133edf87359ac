package com.ralneza.gazeo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.wallpapers.BitmapSizeTarget;
import app.wallpapers.CopyrightClickListener;
import app.wallpapers.FavItem;
import app.wallpapers.FavSecondTagClickListener;
import app.wallpapers.FavTagClickListener;
import app.wallpapers.FavThirdTagClickListener;
import app.wallpapers.FavoritesLoadCallback;
import app.wallpapers.SwipeTouchListener;
import app.wallpapers.TransactionTextHandler;

import app.writer.PublicDirectoryPath;

import va.i_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Detail screen for one image in the favourites list ("data1" list, "pos1" index), the image
 * twin of FavVideoDetailActivity. The item's fields are copied into static fields that the tag,
 * copyright, collection and set-wallpaper listeners read. The apply button opens the
 * set-wallpaper sheet (WallpaperSheetClickListener), whose rows take the bitmap from previewImage
 * or, when a variant is selected, from optionPreviewIcon.
 */
public class FavDetailActivity extends AppCompatActivity {

    public static String itemImageUrl, option1Url, option2Url, option3Url;
    public static String itemDarkFlag;
    public static String itemTag1, itemTag2, itemTag3;
    /** The item's collection name; FavoritesLoadCallback matches the collection card by it. */
    public static String itemCopyright;
    // Read by InfoCollectionAdapterClass (isWallDark) and CollectionAdapter (isDarkTheme).
    public static Boolean isWallDark, isDarkTheme;

    private ArrayList<FavItem> items = new ArrayList<>();
    private int position;
    private String title, wallpaperId;

    /** itemImageUrl or the selected variant's URL; the sheet's rows compare it with itemImageUrl. */
    public String currentSelectedUrl;
    public ImageView previewImage;
    public ImageView optionPreviewIcon;
    /** Applies since the last interstitial, kept in getPreferences under "applyCount". */
    public int applyCount;

    // Views of the set-wallpaper sheet, bound by WallpaperSheetClickListener each time it opens.
    public TextView applyWallpaperText, homeScreenText, lockScreenText, bothText, setAsText;
    public View dynamicWallpaperLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // As in FavVideoDetailActivity: no screenshots, and the image runs under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_fav_detail);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        //AdMob Initialise; the request is used by the sheet's interstitial
        MobileAds.initialize(this, new InitCallback());
        AdRequest adRequest = new AdRequest.Builder().build();

        applyCount = getPreferences(MODE_PRIVATE).getInt("applyCount", 0);

        CoordinatorLayout coordinatorLayout = findViewById(R.id.favDetailCoordinatorLayout);
        previewImage = findViewById(R.id.favDetailImageView);
        optionPreviewIcon = findViewById(R.id.favDetailOptionPreviewIV);
        CardView backCardView = findViewById(R.id.favDetailBackCardView);
        ImageView backImageView = findViewById(R.id.favDetailBackImageView);
        TextView titleTextView = findViewById(R.id.favDetailTitleTextView);
        CardView infoCardView = findViewById(R.id.favDetailInfoCardView);
        ImageView infoImageView = findViewById(R.id.favDetailInfoImageView);
        CardView applyCardView = findViewById(R.id.favDetailApplyCV);
        ImageView applyImageBg = findViewById(R.id.favDetailApplyImageBG);
        ImageView applyImageView = findViewById(R.id.favDetailApplyIV);
        LinearLayout variantsLayout = findViewById(R.id.favDetailVariantsLL);

        // Both extras are required, as in FavVideoDetailActivity.
        items = getIntent().getParcelableArrayListExtra("data1");
        position = getIntent().getIntExtra("pos1", 0);
        FavItem item = items.get(position);

        title = item.title;
        wallpaperId = item.id;
        itemImageUrl = item.imageUrl;
        option1Url = item.column6;
        option2Url = item.column7;
        option3Url = item.column8;
        itemDarkFlag = item.dark;
        itemTag1 = item.tag1;
        itemTag2 = item.tag2;
        itemTag3 = item.tag3;
        itemCopyright = item.column13;
        currentSelectedUrl = itemImageUrl;

        // A dark item gets white icons on dark translucent cards, a light one the reverse.
        if (itemDarkFlag.toLowerCase().contains("yes")) {
            isWallDark = isDarkTheme = true;
            applyImageView.setImageResource(R.drawable.ic_paint_roller_white);
            applyImageBg.setImageResource(R.drawable.black_gradient_bg);
        } else {
            isWallDark = isDarkTheme = false;
            applyImageView.setImageResource(R.drawable.ic_paint_roller_black);
            applyImageBg.setImageResource(R.drawable.white_gradient_bg);
        }
        DetailActivity.paintBars(this, isWallDark, titleTextView, backCardView, backImageView, infoCardView, infoImageView);

        // Loaded as a bitmap, so the sheet's rows find a BitmapDrawable in the view.
        Glide.with(this).asBitmap().load(itemImageUrl).into(previewImage);
        titleTextView.setText(title);

        // Variants: the original and option1-3 as thumbnails; a tap selects that image.
        if (option1Url == null && option2Url == null && option3Url == null) {
            variantsLayout.setVisibility(View.GONE);
        } else {
            variantsLayout.setVisibility(View.VISIBLE);
            showVariant(R.id.favDetailOriginalCV, R.id.favDetailOriginalIV, itemImageUrl);
            showVariant(R.id.favDetailOption1CV, R.id.favDetailOption1IV, option1Url);
            showVariant(R.id.favDetailOption2CV, R.id.favDetailOption2IV, option2Url);
            showVariant(R.id.favDetailOption3CV, R.id.favDetailOption3IV, option3Url);
        }

        backCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        infoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfo();
            }
        });

        applyCardView.setOnClickListener(new WallpaperSheetClickListener(this, adRequest));

        // As in FavVideoDetailActivity: left/right open the neighbour favourite (a video in
        // FavVideoDetailActivity, an image here), up shows the info sheet, down goes back.
        SwipeTouchListener swipeListener = new SwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {
                openNeighbour(position - 1);
            }

            @Override
            public void onSwipeLeft() {
                openNeighbour(position + 1);
            }

            @Override
            public void onSwipeUp() {
                showInfo();
            }

            @Override
            public void onSwipeDown() {
                onBackPressed();
            }
        };
        coordinatorLayout.setOnTouchListener(swipeListener);
    }

    /** Shows one variant thumbnail, or hides its card when the URL is null. */
    private void showVariant(int cardId, int imageId, final String url) {
        CardView card = findViewById(cardId);
        if (url == null) {
            card.setVisibility(View.GONE);
            return;
        }
        card.setVisibility(View.VISIBLE);
        Glide.with(this).load(url).into((ImageView) findViewById(imageId));
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVariant(url);
            }
        });
    }

    /**
     * The original shows in previewImage; a variant is loaded over it into optionPreviewIcon,
     * which the sheet's rows use whenever currentSelectedUrl is not itemImageUrl.
     */
    private void selectVariant(String url) {
        currentSelectedUrl = url;
        if (url.equals(itemImageUrl)) {
            optionPreviewIcon.setVisibility(View.GONE);
        } else {
            optionPreviewIcon.setImageDrawable(null);
            optionPreviewIcon.setVisibility(View.VISIBLE);
            Glide.with(this).asBitmap().load(url).into(optionPreviewIcon);
        }
    }

    private void openNeighbour(int newPosition) {
        if (newPosition < 0 || newPosition >= items.size()) {
            return;
        }
        Class<?> screen = items.get(newPosition).videoUrl != null
                ? FavVideoDetailActivity.class : FavDetailActivity.class;
        Intent i = new Intent(this, screen);
        i.putParcelableArrayListExtra("data1", items);
        i.putExtra("pos1", newPosition);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        overridePendingTransition(0, 0);
        finish();
    }

    public final void saveIntPref(String key, int value) {
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /** "subscribe" in "MyPref" marks a subscriber, who sees no interstitial and no Pro badge. */
    public final boolean isSubscribed() {
        return getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("subscribe", false);
    }

    /**
     * The info sheet, as FavVideoDetailActivity.showInfo: favourite and download counts,
     * resolution, size, tags, the collection card and the copyright link, in the item's theme.
     */
    private void showInfo() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.info_bottomsheet, null);
        FavItem item = items.get(position);

        TextView favCount = sheetView.findViewById(R.id.info_fav_count);
        TextView downCount = sheetView.findViewById(R.id.info_download_count);
        TextView resoTV = sheetView.findViewById(R.id.info_resolution_TV);
        TextView sizeTV = sheetView.findViewById(R.id.info_size_TV);
        CardView inCV = sheetView.findViewById(R.id.info_tag_cardView);
        TextView inTV = sheetView.findViewById(R.id.info_tag_TV);
        CardView inCV2 = sheetView.findViewById(R.id.info_tag2_cardView);
        TextView inTV2 = sheetView.findViewById(R.id.info_tag2_TV);
        CardView inCV3 = sheetView.findViewById(R.id.info_tag3_cardView);
        TextView inTV3 = sheetView.findViewById(R.id.info_tag3_TV);
        TextView copyright = sheetView.findViewById(R.id.info_copyright_TV);

        RecyclerView rv = sheetView.findViewById(R.id.info_collection_rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The collection card whose name matches itemCopyright.
        i_2.a().b().e("Collections").b(new FavoritesLoadCallback(this, new ArrayList(), rv));

        DetailActivity.paintInfoSheet(this, sheetView, Boolean.TRUE.equals(isWallDark));

        i_2.a().b().e("Favourites").e(wallpaperId).g(new TransactionTextHandler(favCount));
        i_2.a().b().e("Downloads").e(wallpaperId).g(new TransactionTextHandler(downCount));

        Glide.with(this).asBitmap().load(itemImageUrl).into(new BitmapSizeTarget(resoTV));
        sizeTV.setText(item.size);

        inTV.setText(itemTag1);
        if (itemTag2 != null) {
            inTV2.setText(itemTag2);
            inCV2.setVisibility(View.VISIBLE);
        }
        if (itemTag3 != null) {
            inTV3.setText(itemTag3);
            inCV3.setVisibility(View.VISIBLE);
        }
        inCV.setOnClickListener(new FavTagClickListener(this));
        inCV2.setOnClickListener(new FavSecondTagClickListener(this));
        inCV3.setOnClickListener(new FavThirdTagClickListener(this));

        copyright.setOnClickListener(new CopyrightClickListener(this));

        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.getBehavior().setPeekHeight(1000);
        mBottomSheetDialog.show();
    }

    /**
     * Saves the image at the given URL as "<title>.jpg" in Pictures/Gazeo (kept if already there),
     * makes it known to the gallery and offers it to the "Set as" apps (ACTION_ATTACH_DATA). The
     * sheet's Set As row runs it; that row shows up to API 23, where a file URI may be shared.
     */
    public final class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Toast.makeText(FavDetailActivity.this, "Downloading...", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            File folder = new File(PublicDirectoryPath.withSuffix(Environment.DIRECTORY_PICTURES, new StringBuilder(), "/Gazeo"));
            File f = new File(folder, title + ".jpg");
            if (f.exists()) {
                return f.getAbsolutePath();
            }
            if (!folder.exists() && !folder.mkdirs()) {
                return null;
            }
            try {
                URL url = new URL(f_url[0]);
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                OutputStream output = new FileOutputStream(f);
                byte data[] = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
                f.delete();
                return null;
            }
            // The scan request makes the new file visible to the gallery.
            Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scan.setData(Uri.fromFile(f));
            sendBroadcast(scan);
            return f.getAbsolutePath();
        }

        @Override
        protected void onPostExecute(String path) {
            if (path == null) {
                Toast.makeText(FavDetailActivity.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(Intent.createChooser(intent, "Set as:"));
            } catch (Exception e) {
                Toast.makeText(FavDetailActivity.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
