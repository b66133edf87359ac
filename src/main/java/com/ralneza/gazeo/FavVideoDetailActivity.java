/*
 * Shows one favourited video wallpaper full-screen in a looping player, picked from the list and
 * index that its starting Intent carries, with actions to favourite or unfavourite it, save it to
 * the public Pictures/Gazeo folder, apply it as a live wallpaper, and open an info bottom sheet.
 * onCreate copies the selected item's fields into static fields. DownloadImageTask, showInfo and
 * other classes read those fields. onCreate also themes the controls from the item's dark value,
 * reads the stored favourite state, builds the player and wires the click and swipe handlers.
 * Swipes replace this screen with this activity or FavDetailActivity at the neighbouring index.
 * The favourite toggle writes the local database, runs IncrementTransaction or
 * DecrementTransaction on the per-id counter, and sets favRemoved so that onBackPressed can drop
 * the item from the Favourites list. releasePlayer is reached from the back, swipe and destroy
 * paths, and it does nothing once the player is gone.
 */
package com.ralneza.gazeo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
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
import androidx.appcompat.content.res.AppCompatResources;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.wallpapers.DownloadDbHelper;
import app.wallpapers.FavItem;
import app.wallpapers.FavVideoLoadCallback;
import app.wallpapers.FavoritesDbHelper;
import app.wallpapers.FavouritesAdapter;
import app.wallpapers.SwipeTouchListener;
import app.wallpapers.TransactionTextHandler;
import app.wallpapers.BitmapSizeTarget;
import app.wallpapers.FavVideoTagClickListener;
import app.wallpapers.FavVideoSecondTagClickListener;
import app.wallpapers.FavVideoThirdTagClickListener;
import app.wallpapers.CopyrightClickHandler;

import app.writer.PublicDirectoryPath;

import com.google.android.exoplayer2.source.LoopingMediaSource;

import com.google.android.exoplayer2.SimpleExoPlayer;

import va.i_2;

import com.google.android.exoplayer2.upstream.DefaultDataSource;


import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each instance shows exactly one item, the one at position in items, and is finished and replaced
 * rather than updated when the user moves to a neighbour.
 */
public class FavVideoDetailActivity extends AppCompatActivity {

    /**
     * These are static so that the download task, showInfo and outside classes can read the
     * current item; each onCreate overwrites them, so the latest instance's item wins for every
     * reader.
     */
    public static String title, imageUrl, videoUrl, previewUrl;
    /**
     * Replaced in onCreate by the list parcelled in as "data1"; swipes pass the same list on with
     * a new index, and onBackPressed removes from it.
     */
    public ArrayList<FavItem> items = new ArrayList<>();
    public int position;
    public FavouritesAdapter adapter;
    /**
     * Null before onCreate builds it and again after releasePlayer, which checks for null first so
     * repeated calls are harmless.
     */
    public SimpleExoPlayer player;

    public CoordinatorLayout coordinatorLayout;
    public ImageView previewImageView;
    public SimpleExoPlayerView playerView;
    public CardView backCardView;
    public TextView titleTextView;
    public ImageView backImageView;
    public CardView infoCardView;
    public ImageView infoImageView;

    public CardView favCardView;
    public ImageView favImageBg, favImageView;

    public ImageView downloadImageBg, downloadImageView, smallDownloadImageView;
    public ImageView checkImageView;

    public CardView applyCardView;
    public ImageView applyImageBg, applyImageView;

    public ImageView optionImageBg, optionImageView;
    public CardView optionCardView;
    public CircularProgressBar downloadProgressBar;

    public Dialog loadingDialog;
    /**
     * Starts from the item's parcelled value, is overwritten by the stored database row when one
     * exists, and then flips between "0" and "1" on each favourite tap.
     */
    public String favStatus;

    public DownloadDbHelper downloadDbHelper;
    public static String dark;
    public static String column13;
    public static String tag1;
    public static String tag2;
    public static String tag3;
    public static String wallpaperId;
    public static String downloadStatus;
    public static String column4;
    public static String column6;
    public static String column7;
    public static String column8;
    public static String size;
    public static Boolean isDark = false;
    // isDark and column13 under the names other classes read: CollectionAdapter reads isDarkTheme,
    // InfoCollectionAdapterClass isWallDark, FavVideoLoadCallback videoName (the collection name).
    public static Boolean isDarkTheme, isWallDark;
    public static String videoName;

    public TextView infoTextView;
    public ImageView infoDownloadIcon, infoFavIcon;
    public TextView infoDownloadTextView, infoFavTextView;
    public ImageView infoSizeIcon, infoResolutionIcon;
    public TextView tagsTextView;
    public Dialog bufferingDialog;
    /**
     * 1 when the last favourite tap removed the item, 0 when it added it back; onBackPressed only
     * removes the item from the Favourites list when this is 1.
     */
    public int favRemoved = 0;

    public FavoritesDbHelper favDbHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // True until firstStart is stored as false in "prefs", so the default rows are inserted
        // into both the favourites and download databases only while that flag is unset.
        boolean isFirstStart = getSharedPreferences("prefs", MODE_PRIVATE)
                .getBoolean("firstStart", true);
        if (isFirstStart) {
            new FavoritesDbHelper(this).insertDefaultRows();
            SharedPreferences pref = getSharedPreferences("prefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("firstStart", false);
            editor.apply();

            new DownloadDbHelper(this).insertDefaultRows();
            SharedPreferences pref2 = getSharedPreferences("prefs", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = pref2.edit();
            editor2.putBoolean("firstStart", false);
            editor2.apply();
        }

        boolean isFirstStart2 = getSharedPreferences("prefs1", MODE_PRIVATE)
                .getBoolean("firstStart1", true);

        boolean isFirstStart3 = getSharedPreferences("prefs2", MODE_PRIVATE)
                .getBoolean("firstStart2", true);


        // FLAG_SECURE keeps this window out of screenshots and screen recordings and off
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_fav_video_detail);

        // Set Status Transparent
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);

        // Read from "MyPref" with a default of false, so a device that never stored "subscribe"
        // counts as a non-subscriber and may be shown the interstitial below.
        Boolean proStatus = sharedPreferences.getBoolean("subscribe", false);

        Boolean proStatus2 = true;

        if (proStatus2 == false) {
            Intent IntentAdActivity = new Intent(FavVideoDetailActivity.this, ProActivity.class);
            startActivity(IntentAdActivity);
            finish();
        }

        //AdMob Initialise
        MobileAds.initialize(this, new InitCallback());

        // Set your test devices.
        List<String> testDeviceIds = Arrays.asList("2A2840DC04F270475BDAD9A0A40511EA");
        // Ad requests from the listed test device get test ads; the configuration is set globally
        // before the first ad load in this method.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        AdRequest adRequest = new AdRequest.Builder().build();


        // On first start the view counter in this activity's own preferences file is seeded with
        // 1, so the read just below sees 1 and stores 2.
        if (isFirstStart) {
            SharedPreferences pref = getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("viewCount", 1);
            editor.commit();
        }

        SharedPreferences viewCount = getPreferences(MODE_PRIVATE);
        int count = viewCount.getInt("viewCount", 0);

        // Stored values run 1, 2, 3, 4, 5 on successive visits; the visit that reads 5 stores 1
        // again and, for non-subscribers, loads an interstitial, so with the seed of 1 the fifth,
        // tenth and every later fifth visit tries to show one.
        if (count >= 5) {

        SharedPreferences pref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("viewCount", 1);
        editor.commit();

            if (!proStatus) {
                InterstitialAd.load(this, "ca-app-pub-0000000000000000~0000000000", adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {

                            }

                            // The ad is shown as soon as it loads, over this activity; a load
                            // failure is ignored and the screen carries on without an ad.
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                interstitialAd.show(FavVideoDetailActivity.this);
                            }
                        });

            }
        } else {

            SharedPreferences pref = getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("viewCount", count + 1);
            editor.commit();

        }

        coordinatorLayout = findViewById(R.id.videoCoordinatorLayout);
        previewImageView = findViewById(R.id.videoDetailImageView);
        playerView = findViewById(R.id.videoDetailExoPlayerView);
        CircularProgressBar progressBar = findViewById(R.id.videoDetailProgressBar);
        progressBar.setVisibility(View.INVISIBLE);
        backCardView = findViewById(R.id.videoDetailBackCardView);
        titleTextView = findViewById(R.id.videoDetailTitleTextView);
        backImageView = findViewById(R.id.videoDetailBackImageView);
        infoCardView = findViewById(R.id.videoDetailInfoCardView);
        infoImageView = findViewById(R.id.videoDetailInfoImageView);

        favImageBg = findViewById(R.id.videoDetailFavImageBG);
        favCardView = findViewById(R.id.videoDetailFavCV);
        favImageView = findViewById(R.id.videoDetailFavIV);

        downloadImageBg = findViewById(R.id.videoDetailDownloadImageBG);
        downloadImageView = findViewById(R.id.videoDetailDownloadIV);
        smallDownloadImageView = findViewById(R.id.videoDetailSmallDownloadIV);
        checkImageView = findViewById(R.id.videoDetailCheckIV);

        applyCardView = findViewById(R.id.videoDetailApplyCV);
        applyImageBg = findViewById(R.id.videoDetailApplyImageBG);
        applyImageView = findViewById(R.id.videoDetailApplyIV);

        optionImageBg = findViewById(R.id.videoDetailOptionImageBG);
        optionImageView = findViewById(R.id.videoDetailOptionIV);

        ImageView optionIV = findViewById(R.id.videoDetailOptionIV1);
        optionCardView = findViewById(R.id.videoDetailOptionCV);

        downloadProgressBar = findViewById(R.id.videoDetailDownloadProgressBar);

        // Precondition: the starting Intent carries a non-null list as "data1" and an index inside
        // it as "pos1", which defaults to 0; the item fields below are all read from that one
        // entry.
        items = this.getIntent().getParcelableArrayListExtra("data1");
        position = getIntent().getIntExtra("pos1", 0);

        title = items.get(position).title;
        imageUrl = items.get(position).imageUrl;
        videoUrl = items.get(position).videoUrl;
        previewUrl = items.get(position).previewUrl;

        dark = items.get(position).dark;
        videoName = column13 = items.get(position).column13;
        tag1 = items.get(position).tag1;
        tag2 = items.get(position).tag2;
        tag3 = items.get(position).tag3;

        wallpaperId = items.get(position).id;

        favStatus = items.get(position).favStatus;
        column4 = items.get(position).column4;
        column6 = items.get(position).column6;
        column7 = items.get(position).column7;
        column8 = items.get(position).column8;
        size = items.get(position).size;

        // dark must be non-null; any value whose lowercase form contains "yes", such as "Yes" or
        // "YES", picks the dark theme, and every other value picks the light one. isDark then
        // decides which outline heart icon the database read and the favourite tap restore.
        if (dark.toLowerCase().contains("yes")) {
            isDark = isDarkTheme = isWallDark = true;

            // Default Transparent
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility()
                            & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // Default Transparent
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility()
                            & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

            // Title Color
            titleTextView.setTextColor(ContextCompat.getColor(this, R.color.white));

            // Back Button
            backCardView.setCardBackgroundColor(Color.parseColor("#4D000000"));
            backImageView.setImageResource(R.drawable.ic_arrow_backward_white);

            // Information
            infoCardView.setCardBackgroundColor(Color.parseColor("#4D000000"));
            infoImageView.setImageResource(R.drawable.ic_info_white);

            // Set Favourites State
            favImageView.setImageResource(R.drawable.ic_favourites_white);

            // Set Download State
            downloadImageView.setImageResource(R.drawable.ic_download_white);
            smallDownloadImageView.setImageResource(R.drawable.ic_download_white);
            checkImageView.setImageResource(R.drawable.ic_download_complete_white);

            applyImageView.setImageResource(R.drawable.ic_paint_roller_white);

            optionImageView.setImageResource(R.drawable.ic_variants_white);

            favImageBg.setImageResource(R.drawable.black_gradient_bg);
            downloadImageBg.setImageResource(R.drawable.black_gradient_bg);
            applyImageBg.setImageResource(R.drawable.black_gradient_bg);
            optionImageBg.setImageResource(R.drawable.black_gradient_bg);
        } else {
            // For a light wallpaper the LIGHT_STATUS_BAR and LIGHT_NAVIGATION_BAR bits are OR'd in
            // so the system bar icons draw dark; the dark branch masks the same two bits out,
            // keeping all other flags.
            isDark = isDarkTheme = isWallDark = false;

            // Light Transparent
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // Light Transparent
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

            // Title Color
            titleTextView.setTextColor(ContextCompat.getColor(this, R.color.black));

            // Back Button
            backCardView.setCardBackgroundColor(Color.parseColor("#4DFFFFFF"));
            backImageView.setImageResource(R.drawable.ic_arrow_backward_black);

            // Information
            infoCardView.setCardBackgroundColor(Color.parseColor("#4DFFFFFF"));
            infoImageView.setImageResource(R.drawable.ic_info_black);

            // Set Favourites State
            favImageView.setImageResource(R.drawable.ic_favourites_black);

            // Set Download State
            downloadImageView.setImageResource(R.drawable.ic_download_black);
            smallDownloadImageView.setImageResource(R.drawable.ic_download_black);
            checkImageView.setImageResource(R.drawable.ic_download_complete_black);

            applyImageView.setImageResource(R.drawable.ic_paint_roller_black);

            optionImageView.setImageResource(R.drawable.ic_variants_black);

            favImageBg.setImageResource(R.drawable.white_gradient_bg);
            downloadImageBg.setImageResource(R.drawable.white_gradient_bg);
            applyImageBg.setImageResource(R.drawable.white_gradient_bg);
            optionImageBg.setImageResource(R.drawable.white_gradient_bg);
        }

        // Read the favourite state from the database
        favDbHelper = new FavoritesDbHelper(this);
        downloadDbHelper = new DownloadDbHelper(this);
        // With no row for this id the loop body never runs, and favStatus keeps the value that
        // came with the parcelled item.
        Cursor cursor = favDbHelper.findById(wallpaperId);
        // This handle is closed in the finally block together with the cursor, whether or not
        // reading the column throws.
        SQLiteClosable database = favDbHelper.getReadableDatabase();

        try {
            while (cursor.moveToNext()) {

                String projection =
                        FavoritesDbHelper.CREATE_TABLE_SQL;

                // getColumnIndexOrThrow throws if the result has no fStatus column; with several
                // rows the last one decides favStatus, and a null or other value keeps the icon
                // chosen by the theme branch.
                favStatus = cursor.getString(
                        cursor.getColumnIndexOrThrow(
                                "fStatus"));

                if ((favStatus != null) && ((favStatus.equals("1")))) {
                    favImageView.setImageResource(R.drawable.ic_heart2);
                } else if ((favStatus != null) && ((favStatus.equals("0")))) {
                    if (isDark == true) {
                        favImageView.setImageResource(R.drawable.ic_favourites_white);
                    } else {
                        favImageView.setImageResource(R.drawable.ic_favourites_black);
                    }
                }

            }
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            database.close();
        }

        // A new adapter over the same list; onBackPressed notifies it when the item is removed.
        adapter = new FavouritesAdapter(this, items);

        // Non-cancelable dialog with a transparent background, shown and dismissed by the
        // playback-state listener below while the player buffers.
        bufferingDialog = new Dialog(this);
        bufferingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bufferingDialog.setCancelable(false);
        bufferingDialog.setContentView(R.layout.empty_layout_for_custom_dialog);
        bufferingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = bufferingDialog.getWindow().getAttributes();
        lp.dimAmount = 0.8f;

        // Load the preview image
        Glide.with(this).load(previewUrl).into(previewImageView);

        if (player != null) {
            releasePlayer();
        }
        // Any exception while building the player or its source is only logged, and the method
        // continues with whatever player was set by then.
        try {
            // Track selection with adaptive bandwidth
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(
                    this, new AdaptiveTrackSelection.Factory());

            DefaultRenderersFactory renderersFactory
                    = new DefaultRenderersFactory(this);
            DefaultLoadControl loadControl
                    = new DefaultLoadControl();
            player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();

            Uri videoUri = Uri.parse(videoUrl);

            // Produces DataSource instances through which media data is loaded.
            DefaultDataSource.Factory dataSourceFactory
                    = new DefaultDataSource.Factory(this);
            // Produces Extractor instances for parsing the media data.
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // This is the MediaSource representing the media to be played.
            MediaSource videoSource
                    = new ProgressiveMediaSource.Factory(
                    dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(videoUri));
            // Wraps the progressive source so that the video repeats when it reaches its end.
            LoopingMediaSource loopingSource = new LoopingMediaSource(videoSource);
            playerView.setPlayer(player);

            // Prepare the player with the source.
            player.setMediaSource(loopingSource);
            player.prepare();
            player.setPlayWhenReady(true);
            // 3 is the player view's fill resize mode; together with the cropping scaling mode
            // below the video covers the whole screen whatever its aspect ratio.
            playerView.setResizeMode(3);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

            playerView.hideController();

        } catch (Exception e) {
            Log.e("TAG", "Error " + e.toString());
        }

        // Expects player to have been set inside the try block above.
        player.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onTracksChanged(Tracks tracks) {

            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // Show the preview while buffering
                if (state == 2) {
                    previewImageView.setVisibility(View.VISIBLE);
                    bufferingDialog.show();
                } else {
                    previewImageView.setVisibility(View.INVISIBLE);
                    bufferingDialog.dismiss();
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(PlaybackException error) {

            }
        });

        // The variants option card is hidden for every video shown here.
        optionCardView.setVisibility(View.GONE);

        // releasePlayer runs here and again inside onBackPressed; the second call does nothing
        // because the first sets player to null.
        backCardView.setOnClickListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View view) {
                                     releasePlayer();
                                     onBackPressed();
                                 }
                             }
        );

        // Title
        titleTextView.setText(title);

        infoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfo(FavVideoDetailActivity.this, wallpaperId);
            }
        });

        // The saved copy is looked up by title alone, so the title "Waves" maps to
        // Pictures/Gazeo/Waves.mp4, and any two items with the same title share one file name.
        String fileName = title + ".mp4";
        String folderPath = PublicDirectoryPath.withSuffix(Environment.DIRECTORY_PICTURES, new StringBuilder(), "/Gazeo");
        File folder = new File(folderPath);
        if (FileHelper.exists(folder, fileName)) {
            downloadImageView.setVisibility(View.GONE);
            checkImageView.setVisibility(View.VISIBLE);
        } else {
            downloadImageView.setVisibility(View.VISIBLE);
            checkImageView.setVisibility(View.INVISIBLE);
        }

        // Already downloaded
        checkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Already Saved in Gallery", Snackbar.LENGTH_SHORT);
                snackbar.setAnimationMode(0);
                snackbar.show();
            }
        });

        // The file is checked again at tap time, because it may have been saved since onCreate
        // ran; DownloadImageTask only starts when it is absent.
        downloadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Default Storage Location -> Pictures (Folder Exist Check)
                String fileName = title + ".mp4";
                String folderPath = PublicDirectoryPath.withSuffix(Environment.DIRECTORY_PICTURES, new StringBuilder(), "/Gazeo");
                File folder = new File(folderPath);
                if (FileHelper.exists(folder, fileName)) {
                    // Show "Already Saved in Gallery" Snackbar if Already Downloaded
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Already Saved in Gallery", Snackbar.LENGTH_SHORT);
                    snackbar.setAnimationMode(0);
                    snackbar.show();
                } else {
                    new DownloadImageTask().execute(items.get(position).videoUrl);
                }
            }
        });

        // "0" adds the favourite to the local database and increments the remote "Favourites" counter.
        // "1" removes it and decrements the counter. Any other value leaves the tap without
        // effect.
        favCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on every tap from i_2 with the keys "Favourites" and the current
                // wallpaperId; the branch below passes its transaction to g on this value.
                va.f_2 likeRef = i_2.a().b().e("Favourites").e(wallpaperId);
                if (favStatus.equals("0")) {
                    // The flag flips before the database write and the counter update, so the next
                    // tap takes the opposite branch.
                    favStatus = "1";

                    // All fifteen item fields go into the favourites table, taken from the static
                    // fields that onCreate set from the item.
                    favDbHelper.insertFavourite(title, imageUrl, wallpaperId, column4, dark, column6, column7,
                            column8, tag1, tag2, tag3, size, column13, videoUrl, previewUrl);

                    //Fav Animation
                    Drawable drawable = AppCompatResources.getDrawable(FavVideoDetailActivity.this, R.drawable.ic_heart2);
                    favImageView.setImageBitmap(null);
                    favImageView.setImageDrawable(drawable);
                    // The heart grows to 1.3x over 120 ms. When that ends the scale is pinned at
                    // 1.3 and a second animation shrinks it back to 1x, and clearing the listener
                    // keeps the end of that shrink from starting the grow step again.
                    favImageView.animate().scaleX(1.3f).scaleY(1.3f).setDuration(120).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            favImageView.setScaleX(1.3f);
                            favImageView.setScaleY(1.3f);
                            favImageView.animate().scaleX(1f).scaleY(1f).setListener(null);
                        }
                    });
                    // Re-adding after a removal cancels the list removal that onBackPressed would
                    // otherwise perform.
                    favRemoved = 0;
                    likeRef.g(new IncrementTransaction());
                } else if (favStatus.equals("1")) {
                    favStatus = "0";

                    favDbHelper.clearFavourite(wallpaperId);

                    // Restores the outline icon that matches the theme; both branches play the
                    // same grow-and-shrink animation as adding does.
                    if (isDark == true) {
                        Drawable drawable = AppCompatResources.getDrawable(FavVideoDetailActivity.this, R.drawable.ic_favourites_white);
                        favImageView.setImageBitmap(null);
                        favImageView.setImageDrawable(drawable);
                        favImageView.animate().scaleX(1.3f).scaleY(1.3f).setDuration(120).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                favImageView.setScaleX(1.3f);
                                favImageView.setScaleY(1.3f);
                                favImageView.animate().scaleX(1f).scaleY(1f).setListener(null);
                            }
                        });
                    } else {
                        Drawable drawable = AppCompatResources.getDrawable(FavVideoDetailActivity.this, R.drawable.ic_favourites_black);
                        favImageView.setImageBitmap(null);
                        favImageView.setImageDrawable(drawable);
                        favImageView.animate().scaleX(1.3f).scaleY(1.3f).setDuration(120).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                favImageView.setScaleX(1.3f);
                                favImageView.setScaleY(1.3f);
                                favImageView.animate().scaleX(1f).scaleY(1f).setListener(null);
                            }
                        });
                    }

                    // Marks the item for removal from the Favourites list on the way back, then
                    // decrements the id's counter through DecrementTransaction.
                    favRemoved = 1;
                    likeRef.g(new DecrementTransaction());
                }
            }
        });

        // The old app_Wallpapers/video.mp4 is deleted first; DownloadVideoTask then writes the new
        // video to that same path.
        applyCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String root = getDir("Wallpapers", MODE_PRIVATE).getPath();
                File myDir = new File(root);
                // Delete the previous video
                File fileToDelete = new File(myDir, "video.mp4");
                if (fileToDelete.exists()) {
                    fileToDelete.delete();
                }
                // Video Download and Apply
                new FavVideoDetailActivity.DownloadVideoTask().execute(videoUrl);
            }
        });

        // A right swipe targets position - 1 and a left swipe position + 1. The neighbour's
        // videoUrl picks the screen: non-null reopens this activity, null opens FavDetailActivity.
        // A neighbour must exist on the swiped side, for example position 0 has none for a right
        // swipe.
        SwipeTouchListener swipeListener = new SwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {
                if (items.get(position - 1).videoUrl != null) {
                    // The player is released before the next screen starts, so two players never
                    // run at once.
                    releasePlayer();
                    Intent i = new Intent(FavVideoDetailActivity.this, FavVideoDetailActivity.class);
                    i.putParcelableArrayListExtra("data1", items);
                    i.putExtra("pos1", position - 1);
                    // The next screen replaces this one with no transition animation, and finish
                    // removes this instance so swiping does not grow the back stack.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                    finish();
                } else {
                    releasePlayer();
                    Intent i = new Intent(FavVideoDetailActivity.this, FavDetailActivity.class);
                    i.putParcelableArrayListExtra("data1", items);
                    i.putExtra("pos1", position - 1);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }

            @Override
            public void onSwipeLeft() {
                if (items.get(position + 1).videoUrl != null) {
                    releasePlayer();
                    Intent i = new Intent(FavVideoDetailActivity.this, FavVideoDetailActivity.class);
                    i.putParcelableArrayListExtra("data1", items);
                    i.putExtra("pos1", position + 1);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                    finish();
                } else {
                    releasePlayer();
                    Intent i = new Intent(FavVideoDetailActivity.this, FavDetailActivity.class);
                    i.putParcelableArrayListExtra("data1", items);
                    i.putExtra("pos1", position + 1);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }

            // A swipe up opens the same info sheet as the info button.
            @Override
            public void onSwipeUp() {
                showInfo(FavVideoDetailActivity.this, wallpaperId);
            }

            // A swipe down behaves like the back button: the player is released, then
            // onBackPressed runs.
            @Override
            public void onSwipeDown() {
                releasePlayer();
                onBackPressed();
            }

        };

        coordinatorLayout.setOnTouchListener(swipeListener);


    }

    /**
     * super.onBackPressed finishes the activity first; the list updates below still run in the
     * same call.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // Only a removal made on this screen is applied, at the same index in
        // Favourites.favourites and in items. For example, removing position 2 of 5 leaves 4
        // items, and the range notification covers 4 items starting at index 2.
        if (favRemoved == 1) {
            adapter.notifyItemRemoved(position);
            Favourites.favourites.remove(position);

            items.remove(position);
            com.ralneza.gazeo.Favourites.recyclerView.getAdapter().notifyItemRemoved(position);
            com.ralneza.gazeo.Favourites.recyclerView.getAdapter().notifyItemRangeChanged(position, items.size());
        }

        releasePlayer();
    }

    /**
     * Saves the video to Pictures/Gazeo/<title>.mp4 while reporting percent progress, then records
     * the download locally and increments the id's "Downloads" counter. onPreExecute swaps the
     * download icon for the progress ring. onPostExecute decides success by whether the file
     * exists, not by the returned value.
     */
    public final class DownloadImageTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... f_url) {

            // Re-reads title and wallpaperId from the list so the static fields match the item at
            // position when the task runs.
            title = items.get(position).title;
            downloadStatus = "0";
            wallpaperId = items.get(position).id;

            // The counter reference for this id under "Downloads"; it is only incremented after a
            // complete download.
            va.f_2 downloadRef = i_2.a().b().e("Downloads").e(wallpaperId);

            String fileName = title + ".mp4";
            String folderPath = PublicDirectoryPath.withSuffix(Environment.DIRECTORY_PICTURES, new StringBuilder(), "/Gazeo");
            File folder = new File(folderPath);
            File f = new File(folder, fileName);

            boolean success = true;
            // mkdirs only runs when the folder is missing; if it fails, nothing is downloaded, and
            // onPostExecute reports failure because the file is absent.
            if (!folder.exists()) {
                success = folder.mkdirs();
            }
            String s = f.getAbsolutePath();

            if (success) {
                try {
                    URL url = new URL(f_url[0]);
                    // This connection only supplies the content length; the bytes are read through
                    // a second stream that url.openStream opens.
                    URLConnection connection = url.openConnection();
                    connection.connect();

                    int fileLength = connection.getContentLength();

                    // download the file
                    InputStream input = new BufferedInputStream(url.openStream(),
                            8192);

                    // Output stream
                    OutputStream output = new FileOutputStream(f);

                    // Reads in 1 KB chunks from a stream buffered with 8 KB.
                    byte data[] = new byte[1024];

                    long total = 0;

                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;

                        // Percent done from the bytes so far: 512,000 of 2,048,000 bytes gives 25.
                        // total is a long, so total * 100 does not overflow for files larger than
                        // about 21 MB, where an int product would.
                        publishProgress("" + (int) ((total * 100) / fileLength));

                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    input.close();

                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed download leaves no partial file and is not recorded.
                    f.delete();
                    return null;
                }
                // The media scanner broadcast makes the saved file visible to gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(s)));
                sendBroadcast(intent);

                // Only a completed download reaches this point; it is stored with status "1", and
                // the counter increment starts from this background thread.
                downloadStatus = "1";

                downloadDbHelper.insertDownload(title, imageUrl, wallpaperId, downloadStatus);
                downloadRef.g(new IncrementTransaction());

            }

            return null;
        }

        /**
         * Runs on the main thread with the string published in doInBackground; parseInt turns "25"
         * back into 25 for the ring.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // updating progress bar value
            downloadProgressBar.setProgress(Integer.parseInt(progress[0]));

        }

        /**
         * A failed download deletes its partial file, so a missing file here means the download
         * failed or never started.
         */
        @Override
        protected void onPostExecute(String file_url) {

            String fileName = title + ".mp4";
            String folderPath = PublicDirectoryPath.withSuffix(Environment.DIRECTORY_PICTURES, new StringBuilder(), "/Gazeo");
            File folder = new File(folderPath);
            if (FileHelper.exists(folder, fileName)) {

                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Wallpaper Downloaded!", Snackbar.LENGTH_SHORT);
                snackbar.setAnimationMode(1);
                snackbar.show();

                downloadProgressBar.setVisibility(View.INVISIBLE);
                smallDownloadImageView.setVisibility(View.INVISIBLE);
                checkImageView.setVisibility(View.VISIBLE);

            } else {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Something went wrong", Snackbar.LENGTH_SHORT);
                snackbar.setAnimationMode(1);
                snackbar.show();
                downloadImageView.setVisibility(View.VISIBLE);
                smallDownloadImageView.setVisibility(View.INVISIBLE);
                downloadProgressBar.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Runs on the main thread before doInBackground; the small icon and the ring stay visible
         * until onPostExecute hides them.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            downloadImageView.setVisibility(View.GONE);
            smallDownloadImageView.setVisibility(View.VISIBLE);
            downloadProgressBar.setVisibility(View.VISIBLE);
            Toast.makeText(FavVideoDetailActivity.this, "Downloading...", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Builds and shows the info bottom sheet for the activity's current item. Colours follow the
     * static dark value, the counts come from the "Favourites" and "Downloads" values for id, the
     * resolution comes from the loaded image, and size and tags come from the item. A horizontal
     * list is filled from "Collections" through FavVideoLoadCallback. The sheet's views are stored
     * in the activity's info fields and replaced each time the sheet opens.
     */
    public static void showInfo(FavVideoDetailActivity activity, String id) {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);
        View sheetView = LayoutInflater.from(activity).inflate(R.layout.info_bottomsheet,
                (RelativeLayout) activity.findViewById(R.id.infoRL));

        // Stored on the activity so the fields point at the views of the most recently opened
        // sheet.
        activity.infoTextView = sheetView.findViewById(R.id.infoTV);

        activity.infoDownloadIcon = sheetView.findViewById(R.id.info_download_icon);
        activity.infoFavIcon = sheetView.findViewById(R.id.info_fav_icon);

        activity.infoDownloadTextView = sheetView.findViewById(R.id.info_download_TV);
        activity.infoFavTextView = sheetView.findViewById(R.id.info_fav_TV);

        activity.infoSizeIcon = sheetView.findViewById(R.id.info_size_IV);
        activity.infoResolutionIcon = sheetView.findViewById(R.id.info_resolution_IV);

        activity.tagsTextView = sheetView.findViewById(R.id.tagsTV);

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

        LinearLayout la = sheetView.findViewById(R.id.infoTagLL);
        LinearLayout la1 = sheetView.findViewById(R.id.infoTag2LL);
        LinearLayout la2 = sheetView.findViewById(R.id.infoTag3LL);

        TextView resotv = sheetView.findViewById(R.id.info_resolutionTV);
        TextView sizetv = sheetView.findViewById(R.id.info_sizeTV);

        View a1 = sheetView.findViewById(R.id.infoView1);
        View a2 = sheetView.findViewById(R.id.infoView2);
        View a3 = sheetView.findViewById(R.id.infoView3);
        View a4 = sheetView.findViewById(R.id.infoView_2);

        // Add it all RecyclerView
        RecyclerView rv = sheetView.findViewById(R.id.info_collection_rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        ArrayList<FavItem> wallpaperList = new ArrayList<>();
        // wallpaperList starts empty and is handed, together with rv, to FavVideoLoadCallback for
        // the "Collections" data; the list shows nothing until that callback fills it.
        i_2.a().b().e("Collections").b(new FavVideoLoadCallback(activity, wallpaperList, rv));

        // Same rule as in onCreate, but applied to the static dark value rather than a field of
        // the activity passed in.
        if (dark.toLowerCase().contains("yes")) {
            sheetView.findViewById(R.id.infoRL).setBackground(ContextCompat.getDrawable(activity, R.drawable.set_wallpaper_bottomsheet_background));
            activity.infoTextView.setTextColor(Color.parseColor("#CECECE"));

            activity.infoDownloadIcon.setImageResource(R.drawable.ic_download_white);
            activity.infoDownloadTextView.setTextColor(Color.parseColor("#CECECE"));
            downCount.setTextColor(Color.parseColor("#FFFFFF"));

            activity.infoFavIcon.setImageResource(R.drawable.ic_favourites_white);
            activity.infoFavTextView.setTextColor(Color.parseColor("#CECECE"));
            favCount.setTextColor(Color.parseColor("#FFFFFF"));

            activity.infoSizeIcon.setImageResource(R.drawable.ic_donut_chart_white);
            sizetv.setTextColor(Color.parseColor("#CECECE"));
            sizeTV.setTextColor(Color.parseColor("#FFFFFF"));

            activity.infoResolutionIcon.setImageResource(R.drawable.ic_size_white);
            resotv.setTextColor(Color.parseColor("#CECECE"));
            resoTV.setTextColor(Color.parseColor("#FFFFFF"));

            activity.tagsTextView.setTextColor(Color.parseColor("#CECECE"));

            la.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_gradient_bg));
            la1.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_gradient_bg));
            la2.setBackground(ContextCompat.getDrawable(activity, R.drawable.black_gradient_bg));

            inTV.setTextColor(Color.parseColor("#FFFFFF"));
            inTV2.setTextColor(Color.parseColor("#FFFFFF"));
            inTV3.setTextColor(Color.parseColor("#FFFFFF"));
            copyright.setTextColor(Color.parseColor("#CECECE"));

            inCV.setCardBackgroundColor(Color.parseColor("#0F0F0F"));
            inCV2.setCardBackgroundColor(Color.parseColor("#0F0F0F"));
            inCV3.setCardBackgroundColor(Color.parseColor("#0F0F0F"));

            a1.setBackgroundColor(Color.parseColor("#343434"));
            a2.setBackgroundColor(Color.parseColor("#343434"));
            a3.setBackgroundColor(Color.parseColor("#343434"));
            a4.setBackgroundColor(Color.parseColor("#343434"));

        } else {
            sheetView.findViewById(R.id.infoRL).setBackground(ContextCompat.getDrawable(activity, R.drawable.set_wallpaper_bottomsheet_background_white));
            activity.infoTextView.setTextColor(Color.parseColor("#3C3C3C"));

            activity.infoDownloadIcon.setImageResource(R.drawable.ic_download_black);
            activity.infoDownloadTextView.setTextColor(Color.parseColor("#3C3C3C"));
            downCount.setTextColor(Color.parseColor("#0C0C0C"));

            activity.infoFavIcon.setImageResource(R.drawable.ic_favourites_black);
            activity.infoFavTextView.setTextColor(Color.parseColor("#3C3C3C"));
            favCount.setTextColor(Color.parseColor("#0C0C0C"));

            activity.infoSizeIcon.setImageResource(R.drawable.ic_donut_chart_black);
            sizetv.setTextColor(Color.parseColor("#3C3C3C"));
            sizeTV.setTextColor(Color.parseColor("#0C0C0C"));

            activity.infoResolutionIcon.setImageResource(R.drawable.ic_size_black);
            resotv.setTextColor(Color.parseColor("#3C3C3C"));
            resoTV.setTextColor(Color.parseColor("#0C0C0C"));

            activity.tagsTextView.setTextColor(Color.parseColor("#3C3C3C"));

            la.setBackground(ContextCompat.getDrawable(activity, R.drawable.white_gradient_bg));
            la1.setBackground(ContextCompat.getDrawable(activity, R.drawable.white_gradient_bg));
            la2.setBackground(ContextCompat.getDrawable(activity, R.drawable.white_gradient_bg));

            inTV.setTextColor(Color.parseColor("#0C0C0C"));
            inTV2.setTextColor(Color.parseColor("#0C0C0C"));
            inTV3.setTextColor(Color.parseColor("#0C0C0C"));
            copyright.setTextColor(Color.parseColor("#3C3C3C"));

            inCV.setCardBackgroundColor(Color.parseColor("#FBFBFB"));
            inCV2.setCardBackgroundColor(Color.parseColor("#FBFBFB"));
            inCV3.setCardBackgroundColor(Color.parseColor("#FBFBFB"));

            a1.setBackgroundColor(Color.parseColor("#E3E3E3"));
            a2.setBackgroundColor(Color.parseColor("#E3E3E3"));
            a3.setBackgroundColor(Color.parseColor("#E3E3E3"));
            a4.setBackgroundColor(Color.parseColor("#E3E3E3"));

        }

        // Each count view is handed to a TransactionTextHandler, through the same g call that the
        // favourite and download paths use to change these counters.
        i_2.a().b().e("Favourites").e(id).g(new TransactionTextHandler(favCount));
        i_2.a().b().e("Downloads").e(id).g(new TransactionTextHandler(downCount));

        // The resolution text is set by BitmapSizeTarget from the loaded bitmap, so it appears
        // once the image has loaded.
        RequestBuilder<Bitmap> f = Glide.with(activity).asBitmap()
                .load(activity.items.get(activity.position).imageUrl);
        f.into(new BitmapSizeTarget(resoTV));
        sizeTV.setText(activity.items.get(activity.position).size);

        // tag1 is set without a null check, and its card keeps the visibility given in the layout.
        inTV.setText(tag1);

        SpannableString content = new SpannableString("\u00a9AlexMorgan. All rights reserved");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        copyright.setText(content);
        copyright.setTextColor(Color.parseColor("#9872EB"));

        // The second and third tag cards are only made visible for a non-null tag, so an empty
        // string still shows an empty card.
        if (tag2 != null) {
            inTV2.setText(tag2);
            inCV2.setVisibility(View.VISIBLE);
        }

        if (tag3 != null) {
            inTV3.setText(tag3);
            inCV3.setVisibility(View.VISIBLE);
        }

        // Each tag card gets its own listener class and is given the activity.
        inCV.setOnClickListener(new FavVideoTagClickListener(activity));
        inCV2.setOnClickListener(new FavVideoSecondTagClickListener(activity));
        inCV3.setOnClickListener(new FavVideoThirdTagClickListener(activity));

        copyright.setOnClickListener(new CopyrightClickHandler(activity));

        // Immersive-sticky, full-screen flags on the sheet's own window hide the status and
        // navigation bars while the sheet is open.
        mBottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        mBottomSheetDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        mBottomSheetDialog.setContentView(sheetView);
        // The peek height of 1000 and the maximum width of 1200 are both in pixels, so the sheet's
        // visible share changes with screen density.
        mBottomSheetDialog.getBehavior().setPeekHeight(1000);
        mBottomSheetDialog.getBehavior().setMaxWidth(1200);
        mBottomSheetDialog.show();
    }

    /**
     * Downloads the video to app_Wallpapers/video.mp4, where VideoWallpaperService reads it, and
     * once it is saved opens the system live wallpaper chooser with VideoWallpaperService preselected.
     */
    public final class DownloadVideoTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... f_url) {
            // Same app_Wallpapers directory that the apply handler clears before starting this
            // task.
            String root = getDir("Wallpapers", MODE_PRIVATE).getPath();
            File myDir = new File(root);
            File f = new File(myDir, "video.mp4");

            // A failed mkdirs leaves success false, so no download is attempted and null is
            // returned.
            boolean success = true;
            if (!myDir.exists()) {
                success = myDir.mkdirs();
            }
            String s = f.getAbsolutePath();

            if (success) {
                try {
                    URL url = new URL(f_url[0]);
                    URLConnection connection = url.openConnection();
                    connection.connect();

                    int fileLength = connection.getContentLength();

                    // download the file
                    InputStream input = new BufferedInputStream(url.openStream(),
                            8192);

                    // Output stream
                    OutputStream output = new FileOutputStream(f);

                    byte data[] = new byte[1024];

                    long total = 0;

                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;

                        publishProgress("" + (int) ((total * 100) / fileLength));

                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    input.close();

                } catch (Exception e) {
                    e.printStackTrace();
                    f.delete();
                    return null;
                }
            }

            // Returns the absolute path only after a complete download. It returns null when the
            // directory could not be made or the download threw, and onPostExecute treats null as
            // failure.
            return success ? s : null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // onPreExecute always creates loadingDialog before this runs, so it is dismissed on
            // both success and failure.
            loadingDialog.dismiss();
            // A failed download opens no chooser.
            if (file_url == null) {
                Toast.makeText(FavVideoDetailActivity.this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(FavVideoDetailActivity.this, VideoWallpaperService.class));
            // Opens the system chooser with VideoWallpaperService preselected, under request code
            // 7.
            startActivityForResult(intent, 7);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A new, non-cancelable dialog each time the task runs, kept in loadingDialog so
            // onPostExecute can dismiss it.
            loadingDialog = new Dialog(FavVideoDetailActivity.this);

            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(R.layout.video_wallpaper_loading);
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
            lp.dimAmount = 0.8f;

            CircularProgressBar progressBar = loadingDialog.findViewById(R.id.video_wallpaper_loading_PB);
            loadingDialog.show();
        }
    }

    @Override
    public final void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Stops playback if it was set to play, then releases the player and sets the field to null so
     * later calls do nothing. Called from the back card, swipes, onBackPressed and onDestroy.
     */
    public final void releasePlayer() {
        if (player != null) {
            // Halt playback if it is active
            if (player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
                player.stop();
            }
            player.release();
            player = null;
        }
    }
}
