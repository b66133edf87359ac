package com.ralneza.gazeo;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.wallpapers.BitmapSizeTarget;
import app.wallpapers.DetailCopyrightClickListener;
import app.wallpapers.DetailLoadCallback;
import app.wallpapers.DownloadDbHelper;
import app.wallpapers.GotItClickListener;
import app.wallpapers.SwipeTouchListener;
import app.wallpapers.TransactionTextHandler;
import app.wallpapers.ValueHolder;
import app.wallpapers.WallpaperItem;

import app.writer.PublicDirectoryPath;

import va.i_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Detail screen for one image wallpaper of the Explore lists. The list comes from the "data" extra
 * and the index from "pos" (WallpaperAdapter). Shows the wallpaper, its info sheet, a first-run
 * guide, and a download that is unlocked by rewarded ads: "downloadLimit" in this activity's
 * preferences holds the downloads still unlocked, a saved file uses one up.
 */
public class DetailActivity extends AppCompatActivity {

    // Read by CollectionAdapter (isDarkTheme) and InfoCollectionAdapterClass (isWallDark) to paint
    // the collection cards of the info sheet.
    public static Boolean isDarkTheme, isWallDark;
    /** The item on screen; GotItClickListener shows the guide only when it is set. */
    public static WallpaperItem currentItem;

    public ArrayList<WallpaperItem> items = new ArrayList<>();
    public int position;
    /** The item's collection name; DetailLoadCallback keeps the /Collections child of that name. */
    public String itemName;
    /** The image URL DownloadTask saves (also run by First/IncrementDownloadClickListener). */
    public String downloadUrl;
    /** The saved file's name: "<title>.<extension of the URL>" in Pictures/Gazeo. */
    public String fileName;

    /** Rewarded ad shown by the download prompt's buttons; null until loaded. */
    public RewardedAd rewardedAd;
    public AdRequest adRequest;
    /** The first-run guide, made and shown by GotItClickListener. */
    public id.e_2 guideView;

    public CoordinatorLayout coordinatorLayout;
    public ImageView wallpaperImageView;
    public CardView backCardView;
    public ImageView backImageView;
    public TextView titleTextView;
    public CardView infoCardView;
    public ImageView infoImageView;

    public ImageView downloadImageBg, downloadImageView, smallDownloadImageView;
    public ImageView checkImageView;
    public CircularProgressBar downloadProgressBar;

    public DownloadDbHelper downloadDbHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings, as on the other
        // detail screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_detail);

        // Set Status Transparent
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        //AdMob Initialise
        MobileAds.initialize(this, new InitCallback());
        adRequest = new AdRequest.Builder().build();
        loadRewardedAd();

        coordinatorLayout = findViewById(R.id.detailCoordinatorLayout);
        wallpaperImageView = findViewById(R.id.detailImageView);
        backCardView = findViewById(R.id.detailBackCardView);
        backImageView = findViewById(R.id.detailBackImageView);
        titleTextView = findViewById(R.id.detailTitleTextView);
        infoCardView = findViewById(R.id.detailInfoCardView);
        infoImageView = findViewById(R.id.detailInfoImageView);

        downloadImageBg = findViewById(R.id.detailDownloadImageBG);
        downloadImageView = findViewById(R.id.detailDownloadIV);
        smallDownloadImageView = findViewById(R.id.detailSmallDownloadIV);
        checkImageView = findViewById(R.id.detailCheckIV);
        downloadProgressBar = findViewById(R.id.detailDownloadProgressBar);

        // Both extras come from WallpaperAdapter. Without "pos" the first item is shown.
        items = getIntent().getParcelableArrayListExtra("data");
        position = getIntent().getIntExtra("pos", 0);

        WallpaperItem item = items.get(position);
        currentItem = item;
        itemName = item.collection != null ? item.collection : "";
        downloadUrl = item.url;
        fileName = item.title + "." + extensionOf(downloadUrl);

        // The same case-insensitive "yes" rule as the other detail screens: a dark wallpaper gets
        // white icons on dark translucent backgrounds.
        if (item.dark != null && item.dark.toLowerCase().contains("yes")) {
            isDarkTheme = isWallDark = true;
            downloadImageView.setImageResource(R.drawable.ic_download_white);
            smallDownloadImageView.setImageResource(R.drawable.ic_download_white);
            checkImageView.setImageResource(R.drawable.ic_download_complete_white);
            downloadImageBg.setImageResource(R.drawable.black_gradient_bg);
        } else {
            isDarkTheme = isWallDark = false;
            downloadImageView.setImageResource(R.drawable.ic_download_black);
            smallDownloadImageView.setImageResource(R.drawable.ic_download_black);
            checkImageView.setImageResource(R.drawable.ic_download_complete_black);
            downloadImageBg.setImageResource(R.drawable.white_gradient_bg);
        }
        paintBars(this, isWallDark, titleTextView, backCardView, backImageView, infoCardView, infoImageView);

        downloadDbHelper = new DownloadDbHelper(this);

        // Load the wallpaper
        Glide.with(this).load(item.url).into(wallpaperImageView);

        titleTextView.setText(item.title);

        backCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        infoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfo(DetailActivity.this, items.get(position).keyId);
            }
        });

        // Already downloaded: the check replaces the download icon.
        File folder = new File(PublicDirectoryPath.withSuffix(Environment.DIRECTORY_PICTURES, new StringBuilder(), "/Gazeo"));
        if (FileHelper.exists(folder, fileName)) {
            downloadImageView.setVisibility(View.GONE);
            checkImageView.setVisibility(View.VISIBLE);
        } else {
            downloadImageView.setVisibility(View.VISIBLE);
            checkImageView.setVisibility(View.INVISIBLE);
        }

        checkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Already Saved in Gallery", Snackbar.LENGTH_SHORT);
                snackbar.setAnimationMode(0);
                snackbar.show();
            }
        });

        downloadImageView.setOnClickListener(new DownloadPrompt(this));

        // A swipe right opens the previous item and a swipe left the next one, in this screen or
        // in VideoDetailActivity for a video item; up shows the info sheet, down goes back.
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
                showInfo(DetailActivity.this, items.get(position).keyId);
            }

            @Override
            public void onSwipeDown() {
                onBackPressed();
            }
        };
        coordinatorLayout.setOnTouchListener(swipeListener);

        // First start: a dialog whose "Got it" button (GotItClickListener) shows the guide on the
        // wallpaper and clears firstStart2 in "prefs2".
        boolean isFirstStart2 = getSharedPreferences("prefs2", MODE_PRIVATE)
                .getBoolean("firstStart2", true);
        if (isFirstStart2) {
            Dialog firstStartDialog = new Dialog(this);
            firstStartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            firstStartDialog.setCancelable(false);
            firstStartDialog.setContentView(R.layout.dialog_detail_first_start);
            firstStartDialog.findViewById(R.id.detailFirstStartGotItBtn)
                    .setOnClickListener(new GotItClickListener(this, firstStartDialog));
            firstStartDialog.show();
        }
    }

    /**
     * Opens the item at index in the same list, without animation, and finishes this screen.
     * There is nothing to open past either end of the list.
     */
    public final void openNeighbour(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        Class<?> screen = items.get(index).video != null ? VideoDetailActivity.class : DetailActivity.class;
        Intent i = new Intent(this, screen);
        i.putParcelableArrayListExtra("data", items);
        i.putExtra("pos", index);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        overridePendingTransition(0, 0);
        finish();
    }

    /** Loads a rewarded ad into rewardedAd; a failed load leaves it null ("Please try again"). */
    public final void loadRewardedAd() {
        RewardedAd.load(this, "ca-app-pub-0000000000000000~0000000000", adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                rewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });
    }

    /** Stores an int in this activity's preferences (getPreferences), e.g. "downloadLimit". */
    public void savePreference(String key, int value) {
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /** The URL's file extension ("png" for ".../a.png?x=1"); "jpg" when it has none. */
    public static String extensionOf(String url) {
        String last = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (last != null && last.lastIndexOf('.') >= 0 && last.lastIndexOf('.') < last.length() - 1) {
            return last.substring(last.lastIndexOf('.') + 1);
        }
        return "jpg";
    }

    /**
     * The download button. An already saved file only shows a snackbar. A subscriber, or one with
     * an unlocked download left ("downloadLimit" above 0), downloads at once. Otherwise a prompt
     * offers a rewarded ad: FirstDownloadDialog when no download was ever unlocked, else
     * MoreDownloadsDialog.
     */
    public static final class DownloadPrompt implements View.OnClickListener {
        public final DetailActivity host;

        public DownloadPrompt(DetailActivity host) {
            this.host = host;
        }

        @Override
        public void onClick(View v) {
            File folder = new File(PublicDirectoryPath.withSuffix(Environment.DIRECTORY_PICTURES, new StringBuilder(), "/Gazeo"));
            if (FileHelper.exists(folder, host.fileName)) {
                Snackbar snackbar = Snackbar.make(host.findViewById(android.R.id.content), "Already Saved in Gallery", Snackbar.LENGTH_SHORT);
                snackbar.setAnimationMode(0);
                snackbar.show();
                return;
            }
            boolean proStatus = host.getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("subscribe", false);
            SharedPreferences prefs = host.getPreferences(MODE_PRIVATE);
            if (proStatus || prefs.getInt("downloadLimit", 0) > 0) {
                host.new DownloadTask().execute(host.downloadUrl);
                return;
            }
            // A rewarded ad is shown once, so each prompt gets a fresh one.
            host.loadRewardedAd();
            if (!prefs.contains("downloadLimit")) {
                new FirstDownloadDialog(this).dialog.show();
            } else {
                new MoreDownloadsDialog(this).dialog.show();
            }
        }

        /** "Watch an ad for your first download"; its button is FirstDownloadClickListener. */
        public static final class FirstDownloadDialog {
            public final DownloadPrompt parent;
            public final Dialog dialog;

            public FirstDownloadDialog(DownloadPrompt parent) {
                this.parent = parent;
                dialog = new Dialog(parent.host);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_first_download);
                dialog.findViewById(R.id.firstDownloadWatchBtn)
                        .setOnClickListener(new FirstDownloadClickListener(this));
            }
        }

        /** "Watch an ad for one more download"; its button is IncrementDownloadClickListener. */
        public static final class MoreDownloadsDialog {
            public final DownloadPrompt parent;
            public final Dialog dialog;

            public MoreDownloadsDialog(DownloadPrompt parent) {
                this.parent = parent;
                dialog = new Dialog(parent.host);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_more_downloads);
                dialog.findViewById(R.id.moreDownloadsWatchBtn)
                        .setOnClickListener(new IncrementDownloadClickListener(this));
            }
        }
    }

    /**
     * Builds the info bottom sheet of the item on screen: favourite and download counts, size,
     * resolution, tags (each opens TagSubActivity), the collection card and the copyright link.
     */
    public static void showInfo(DetailActivity activity, String id) {
        WallpaperItem item = activity.items.get(activity.position);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);
        View sheetView = LayoutInflater.from(activity).inflate(R.layout.info_bottomsheet,
                (RelativeLayout) activity.findViewById(R.id.infoRL));
        paintInfoSheet(activity, sheetView, item.dark != null && item.dark.toLowerCase().contains("yes"));

        // The collection card: DetailLoadCallback keeps the /Collections child named itemName.
        RecyclerView rv = sheetView.findViewById(R.id.info_collection_rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        ArrayList<ValueHolder> collectionList = new ArrayList<>();
        i_2.a().b().e("Collections").b(new DetailLoadCallback(activity, collectionList, rv));

        TextView favCount = sheetView.findViewById(R.id.info_fav_count);
        TextView downCount = sheetView.findViewById(R.id.info_download_count);
        i_2.a().b().e("Favourites").e(id).g(new TransactionTextHandler(favCount));
        i_2.a().b().e("Downloads").e(id).g(new TransactionTextHandler(downCount));

        // BitmapSizeTarget writes "W x H" once the image has loaded.
        TextView resoTV = sheetView.findViewById(R.id.info_resolution_TV);
        RequestBuilder<Bitmap> f = Glide.with(activity).asBitmap().load(item.url);
        f.into(new BitmapSizeTarget(resoTV));
        TextView sizeTV = sheetView.findViewById(R.id.info_size_TV);
        sizeTV.setText(item.size);

        showTags(activity, sheetView, item);

        TextView copyright = sheetView.findViewById(R.id.info_copyright_TV);
        copyright.setOnClickListener(new DetailCopyrightClickListener(activity));

        showSheet(mBottomSheetDialog, sheetView);
    }

    /**
     * Paints the status bar icons, the title and the back and info buttons of a detail screen:
     * white on dark translucent cards over a dark wallpaper, black on light ones otherwise.
     * Shared by the image, video and favourite detail screens.
     */
    public static void paintBars(AppCompatActivity activity, boolean dark, TextView title, CardView backCard,
                                 ImageView back, CardView infoCard, ImageView info) {
        View decor = activity.getWindow().getDecorView();
        int lightBars = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(dark ? decor.getSystemUiVisibility() & ~lightBars : decor.getSystemUiVisibility() | lightBars);
        title.setTextColor(ContextCompat.getColor(activity, dark ? R.color.white : R.color.black));
        backCard.setCardBackgroundColor(Color.parseColor(dark ? "#4D000000" : "#4DFFFFFF"));
        back.setImageResource(dark ? R.drawable.ic_arrow_backward_white : R.drawable.ic_arrow_backward_black);
        infoCard.setCardBackgroundColor(Color.parseColor(dark ? "#4D000000" : "#4DFFFFFF"));
        info.setImageResource(dark ? R.drawable.ic_info_white : R.drawable.ic_info_black);
    }

    /**
     * Paints the info sheet dark (dark wallpaper) or light, and underlines the copyright notice.
     * Shared by DetailActivity and VideoDetailActivity.
     */
    public static void paintInfoSheet(AppCompatActivity activity, View sheetView, boolean dark) {
        TextView infoTextView = sheetView.findViewById(R.id.infoTV);
        ImageView infoDownloadIcon = sheetView.findViewById(R.id.info_download_icon);
        ImageView infoFavIcon = sheetView.findViewById(R.id.info_fav_icon);
        TextView infoDownloadTextView = sheetView.findViewById(R.id.info_download_TV);
        TextView infoFavTextView = sheetView.findViewById(R.id.info_fav_TV);
        ImageView infoSizeIcon = sheetView.findViewById(R.id.info_size_IV);
        ImageView infoResolutionIcon = sheetView.findViewById(R.id.info_resolution_IV);
        TextView tagsTextView = sheetView.findViewById(R.id.tagsTV);

        TextView favCount = sheetView.findViewById(R.id.info_fav_count);
        TextView downCount = sheetView.findViewById(R.id.info_download_count);
        TextView resoTV = sheetView.findViewById(R.id.info_resolution_TV);
        TextView sizeTV = sheetView.findViewById(R.id.info_size_TV);
        TextView resotv = sheetView.findViewById(R.id.info_resolutionTV);
        TextView sizetv = sheetView.findViewById(R.id.info_sizeTV);

        CardView inCV = sheetView.findViewById(R.id.info_tag_cardView);
        TextView inTV = sheetView.findViewById(R.id.info_tag_TV);
        CardView inCV2 = sheetView.findViewById(R.id.info_tag2_cardView);
        TextView inTV2 = sheetView.findViewById(R.id.info_tag2_TV);
        CardView inCV3 = sheetView.findViewById(R.id.info_tag3_cardView);
        TextView inTV3 = sheetView.findViewById(R.id.info_tag3_TV);
        LinearLayout la = sheetView.findViewById(R.id.infoTagLL);
        LinearLayout la1 = sheetView.findViewById(R.id.infoTag2LL);
        LinearLayout la2 = sheetView.findViewById(R.id.infoTag3LL);

        View a1 = sheetView.findViewById(R.id.infoView1);
        View a2 = sheetView.findViewById(R.id.infoView2);
        View a3 = sheetView.findViewById(R.id.infoView3);
        View a4 = sheetView.findViewById(R.id.infoView_2);

        // Label grey, value colour, tag card colour and divider colour of each theme.
        String label = dark ? "#CECECE" : "#3C3C3C";
        String value = dark ? "#FFFFFF" : "#0C0C0C";
        String card = dark ? "#0F0F0F" : "#FBFBFB";
        String divider = dark ? "#343434" : "#E3E3E3";
        int tagBg = dark ? R.drawable.black_gradient_bg : R.drawable.white_gradient_bg;

        sheetView.findViewById(R.id.infoRL).setBackground(ContextCompat.getDrawable(activity,
                dark ? R.drawable.set_wallpaper_bottomsheet_background : R.drawable.set_wallpaper_bottomsheet_background_white));
        infoDownloadIcon.setImageResource(dark ? R.drawable.ic_download_white : R.drawable.ic_download_black);
        infoFavIcon.setImageResource(dark ? R.drawable.ic_favourites_white : R.drawable.ic_favourites_black);
        infoSizeIcon.setImageResource(dark ? R.drawable.ic_donut_chart_white : R.drawable.ic_donut_chart_black);
        infoResolutionIcon.setImageResource(dark ? R.drawable.ic_size_white : R.drawable.ic_size_black);

        for (TextView t : new TextView[]{infoTextView, infoDownloadTextView, infoFavTextView, sizetv, resotv, tagsTextView}) {
            t.setTextColor(Color.parseColor(label));
        }
        for (TextView t : new TextView[]{downCount, favCount, sizeTV, resoTV, inTV, inTV2, inTV3}) {
            t.setTextColor(Color.parseColor(value));
        }
        for (LinearLayout l : new LinearLayout[]{la, la1, la2}) {
            l.setBackground(ContextCompat.getDrawable(activity, tagBg));
        }
        for (CardView c : new CardView[]{inCV, inCV2, inCV3}) {
            c.setCardBackgroundColor(Color.parseColor(card));
        }
        for (View v : new View[]{a1, a2, a3, a4}) {
            v.setBackgroundColor(Color.parseColor(divider));
        }

        // The notice is underlined and purple in both themes.
        TextView copyright = sheetView.findViewById(R.id.info_copyright_TV);
        SpannableString content = new SpannableString("\u00a9AlexMorgan. All rights reserved");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        copyright.setText(content);
        copyright.setTextColor(Color.parseColor("#9872EB"));
    }

    /**
     * The tag cards: the first always shows item.tag, the second and third only a non-null tag2 /
     * tag3. Each opens TagSubActivity for its tag.
     */
    public static void showTags(AppCompatActivity activity, View sheetView, WallpaperItem item) {
        CardView inCV = sheetView.findViewById(R.id.info_tag_cardView);
        TextView inTV = sheetView.findViewById(R.id.info_tag_TV);
        CardView inCV2 = sheetView.findViewById(R.id.info_tag2_cardView);
        TextView inTV2 = sheetView.findViewById(R.id.info_tag2_TV);
        CardView inCV3 = sheetView.findViewById(R.id.info_tag3_cardView);
        TextView inTV3 = sheetView.findViewById(R.id.info_tag3_TV);

        inTV.setText(item.tag);
        if (item.tag2 != null) {
            inTV2.setText(item.tag2);
            inCV2.setVisibility(View.VISIBLE);
        }
        if (item.tag3 != null) {
            inTV3.setText(item.tag3);
            inCV3.setVisibility(View.VISIBLE);
        }
        inCV.setOnClickListener(tagClick(activity, "tag", item.tag));
        inCV2.setOnClickListener(tagClick(activity, "tag2", item.tag2));
        inCV3.setOnClickListener(tagClick(activity, "tag3", item.tag3));
    }

    /** Shows the sheet full screen, with the bars hidden in sticky immersive mode. */
    public static void showSheet(BottomSheetDialog mBottomSheetDialog, View sheetView) {
        mBottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mBottomSheetDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.getBehavior().setPeekHeight(1000);
        mBottomSheetDialog.getBehavior().setMaxWidth(1200);
        mBottomSheetDialog.show();
    }

    /**
     * A tag card: opens TagSubActivity with the tag under key ("tag", "tag2" or "tag3") and as
     * "tagTitle", as the Fav*TagClickListeners do for the favourite screens.
     */
    public static View.OnClickListener tagClick(final AppCompatActivity activity, final String key, final String tag) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, TagSubActivity.class);
                intent.putExtra(key, tag);
                intent.putExtra("tagTitle", tag);
                activity.startActivity(intent);
            }
        };
    }

    /**
     * Saves the image as "<title>.<ext>" in Pictures/Gazeo, asks the media scanner to index it,
     * records it in the downloads database, adds one to /Downloads/<id> and uses up one unlocked
     * download. Nothing is recorded when the file could not be saved.
     */
    public final class DownloadTask extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... f_url) {
            WallpaperItem item = items.get(position);
            va.f_2 downloadRef = i_2.a().b().e("Downloads").e(item.keyId);

            File folder = new File(PublicDirectoryPath.withSuffix(Environment.DIRECTORY_PICTURES, new StringBuilder(), "/Gazeo"));
            File f = new File(folder, fileName);
            if (!folder.exists() && !folder.mkdirs()) {
                return false;
            }
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                int fileLength = connection.getContentLength();

                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                OutputStream output = new FileOutputStream(f);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (fileLength > 0) {
                        publishProgress("" + (int) ((total * 100) / fileLength));
                    }
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
                f.delete();
                return false;
            }

            // The scan request makes the new file visible to the gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(f));
            sendBroadcast(intent);

            downloadDbHelper.insertDownload(item.title, item.url, item.keyId, "1");
            downloadRef.g(new IncrementTransaction());
            return true;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            downloadProgressBar.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            downloadProgressBar.setVisibility(View.INVISIBLE);
            smallDownloadImageView.setVisibility(View.INVISIBLE);
            if (Boolean.TRUE.equals(saved)) {
                // One unlocked download is used up.
                int limit = getPreferences(MODE_PRIVATE).getInt("downloadLimit", 0);
                savePreference("downloadLimit", Math.max(0, limit - 1));

                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Wallpaper Downloaded!", Snackbar.LENGTH_SHORT);
                snackbar.setAnimationMode(1);
                snackbar.show();
                checkImageView.setVisibility(View.VISIBLE);
            } else {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Something went wrong", Snackbar.LENGTH_SHORT);
                snackbar.setAnimationMode(1);
                snackbar.show();
                downloadImageView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            downloadImageView.setVisibility(View.GONE);
            smallDownloadImageView.setVisibility(View.VISIBLE);
            downloadProgressBar.setVisibility(View.VISIBLE);
            Toast.makeText(DetailActivity.this, "Downloading...", Toast.LENGTH_SHORT).show();
        }
    }
}
