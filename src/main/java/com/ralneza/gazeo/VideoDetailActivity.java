/*
 * Reads the wallpaper list and index from its intent, paints the bars for the item's dark flag,
 * and builds a looping player for the item's video whose state listener toggles the still
 * thumbnail and a buffering dialog. Taps and swipes on the root layout lead to openNeighbour,
 * showInfo or back. openNeighbour opens this screen or DetailActivity for the neighbouring item,
 * depending on whether that item has a video. The static isDarkTheme, isWallDark and videoName are
 * rewritten in each onCreate, so they describe the last item opened. releasePlayer is the one path
 * that stops and frees the player, and each exit path shown calls it, some twice, which the null
 * check makes harmless.
 */
package com.ralneza.gazeo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.wallpapers.BitmapSizeTarget;
import app.wallpapers.SwipeTouchListener;
import app.wallpapers.TransactionTextHandler;
import app.wallpapers.ValueHolder;
import app.wallpapers.VideoDetailLoadCallback;
import app.wallpapers.WallpaperItem;

import va.i_2;

import java.util.ArrayList;

/**
 * Detail screen for one video wallpaper of the Explore lists. The list comes from the "data" extra
 * and the index from "pos" (WallpaperAdapter). Plays the item's "video" URL in a loop, with its
 * still thumbnail shown while the video buffers, and has the info sheet.
 */
public class VideoDetailActivity extends AppCompatActivity {

    // Read by CollectionAdapter (isDarkTheme) and InfoCollectionAdapterClass (isWallDark).
    public static Boolean isDarkTheme, isWallDark;
    /** The item's collection name, matched by VideoDetailLoadCallback against the collections. */
    public static String videoName;

    /**
     * Replaced by the "data" extra in onCreate; the empty list is only seen before that.
     */
    public ArrayList<WallpaperItem> items = new ArrayList<>();
    /**
     * Index into items, read at event time by the info click, the swipes and showInfo.
     */
    public int position;
    /**
     * Null before onCreate builds it and after releasePlayer.
     */
    public SimpleExoPlayer player;

    public CoordinatorLayout coordinatorLayout;
    public ImageView previewImageView;
    public SimpleExoPlayerView playerView;
    public CardView backCardView;
    public ImageView backImageView;
    public TextView titleTextView;
    public CardView infoCardView;
    public ImageView infoImageView;
    /**
     * Shown and dismissed only by the player state listener and dismissed again in onDestroy.
     */
    public Dialog bufferingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_video_detail);

        // Set Status Transparent
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        coordinatorLayout = findViewById(R.id.vDetailCoordinatorLayout);
        previewImageView = findViewById(R.id.vDetailImageView);
        playerView = findViewById(R.id.vDetailExoPlayerView);
        backCardView = findViewById(R.id.vDetailBackCardView);
        backImageView = findViewById(R.id.vDetailBackImageView);
        titleTextView = findViewById(R.id.vDetailTitleTextView);
        infoCardView = findViewById(R.id.vDetailInfoCardView);
        infoImageView = findViewById(R.id.vDetailInfoImageView);

        // Both extras come from WallpaperAdapter. Without "pos" the first item is shown.
        items = getIntent().getParcelableArrayListExtra("data");
        position = getIntent().getIntExtra("pos", 0);

        // A missing "data" extra leaves items null and an index past the end throws, so the caller
        // must pass both consistently.
        WallpaperItem item = items.get(position);
        // videoName is never null: an item without a collection gives an empty string.
        videoName = item.collection != null ? item.collection : "";

        // Case-insensitive substring test: "Yes" and "yes, dark" both count as dark, and a null
        // field means light; both statics get the same value.
        isDarkTheme = isWallDark = item.dark != null && item.dark.toLowerCase().contains("yes");
        // The same dark flag decides the colours of the title, back and info controls.
        DetailActivity.paintBars(this, isWallDark, titleTextView, backCardView, backImageView, infoCardView, infoImageView);

        // Not cancelable; the player state listener shows it while the video buffers.
        bufferingDialog = new Dialog(this);
        bufferingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bufferingDialog.setCancelable(false);
        bufferingDialog.setContentView(R.layout.empty_layout_for_custom_dialog);
        bufferingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Dim amount 0.8 is set on the dialog window's attributes object for the area behind the
        // dialog.
        WindowManager.LayoutParams lp = bufferingDialog.getWindow().getAttributes();
        lp.dimAmount = 0.8f;

        // Load the preview image
        Glide.with(this).load(item.thumbnail).into(previewImageView);

        // Any exception while building the player or its source is only logged; one thrown after
        // the player is built leaves it without a source, and releasePlayer still frees it.
        try {
            // Adaptive selection lets the selector switch track quality as bandwidth changes.
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(
                    this, new AdaptiveTrackSelection.Factory());
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
            DefaultLoadControl loadControl = new DefaultLoadControl();
            player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();

            Uri videoUri = Uri.parse(item.video);
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // A progressive source reads a single media file by URI through the default data
            // source and extractors.
            MediaSource videoSource = new ProgressiveMediaSource.Factory(
                    dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(videoUri));
            // With no loop count the source repeats without end, so playback never reaches the
            // ended state.
            LoopingMediaSource loopingSource = new LoopingMediaSource(videoSource);
            // The view is bound before prepare, so the first decoded frame has a surface to draw
            // on.
            playerView.setPlayer(player);

            player.setMediaSource(loopingSource);
            // prepare starts loading; with playWhenReady set next, playback begins once enough
            // data is buffered.
            player.prepare();
            player.setPlayWhenReady(true);
            playerView.setResizeMode(3);
            // Cropping fills the view without letterboxing, at the cost of trimming the video's
            // edges.
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            // The controller is hidden so only the video is on screen.
            playerView.hideController();

            player.addListener(new Player.Listener() {
                // Show the preview while buffering (state 2); any other state hides it.
                @Override
                public void onPlaybackStateChanged(int state) {
                    // The listener is added after prepare, so only state changes from then on
                    // reach it.
                    if (state == Player.STATE_BUFFERING) {
                        previewImageView.setVisibility(View.VISIBLE);
                        bufferingDialog.show();
                    } else {
                        previewImageView.setVisibility(View.INVISIBLE);
                        bufferingDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("TAG", "Error " + e.toString());
        }

        // Releases the player, then goes back; onBackPressed releases again, which the null check
        // turns into a no-op.
        backCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                releasePlayer();
                onBackPressed();
            }
        });

        // Set after the player setup, so a logged player error does not keep the title from being
        // shown.
        titleTextView.setText(item.title);

        infoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is read at click time; keyId is passed for the counts, while showInfo
                // reads the rest of the item through activity.position.
                showInfo(VideoDetailActivity.this, items.get(position).keyId);
            }
        });

        // Right: previous item, left: next item (in DetailActivity when it is no video); up: info
        // sheet; down: back.
        SwipeTouchListener swipeListener = new SwipeTouchListener(this) {
            @Override
            public void onSwipeRight() {
                // At the first item the index becomes -1 and openNeighbour ignores it, so the
                // swipe does nothing.
                openNeighbour(position - 1);
            }

            @Override
            public void onSwipeLeft() {
                // At the last item the index equals items.size() and is ignored the same way.
                openNeighbour(position + 1);
            }

            @Override
            public void onSwipeUp() {
                showInfo(VideoDetailActivity.this, items.get(position).keyId);
            }

            @Override
            public void onSwipeDown() {
                releasePlayer();
                onBackPressed();
            }
        };
        // The listener sits on the root layout, so swipes anywhere outside child views that take
        // touches are seen.
        coordinatorLayout.setOnTouchListener(swipeListener);
    }

    /**
     * Opens the item at index in the same list, without animation, and finishes this screen. The
     * player is released first, so two players never run at once.
     */
    public final void openNeighbour(int index) {
        // Out-of-range indexes return before the release, so the current video keeps playing; with
        // 3 items, -1 and 3 do nothing.
        if (index < 0 || index >= items.size()) {
            return;
        }
        releasePlayer();
        // A non-null video field picks this screen, otherwise DetailActivity; with items [image,
        // video], a left swipe from index 0 opens VideoDetailActivity at 1.
        Class<?> screen = items.get(index).video != null ? VideoDetailActivity.class : DetailActivity.class;
        Intent i = new Intent(this, screen);
        // The whole list goes along, so the next screen can keep moving through it.
        i.putParcelableArrayListExtra("data", items);
        i.putExtra("pos", index);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        // Called right after startActivity with zero animations, so the switch has no transition.
        overridePendingTransition(0, 0);
        // Finishing keeps the back stack from growing by one screen for each swipe.
        finish();
    }

    /**
     * The info sheet of the item on screen, as on DetailActivity: counts, size and resolution of
     * the video (the image's pixel size when the record has no resolutionvideo), tags, the
     * collection card (VideoDetailLoadCallback) and the copyright link.
     */
    public static void showInfo(final VideoDetailActivity activity, String id) {
        // Static, but takes the item from the activity's current position, not from id.
        WallpaperItem item = activity.items.get(activity.position);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);
        View sheetView = LayoutInflater.from(activity).inflate(R.layout.info_bottomsheet,
                (RelativeLayout) activity.findViewById(R.id.infoRL));
        // The dark flag is recomputed the same way as in onCreate rather than read from the
        // statics.
        DetailActivity.paintInfoSheet(activity, sheetView, item.dark != null && item.dark.toLowerCase().contains("yes"));

        RecyclerView rv = sheetView.findViewById(R.id.info_collection_rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        ArrayList<ValueHolder> collectionList = new ArrayList<>();
        // collectionList starts empty and is handed, with the horizontal list, to
        // VideoDetailLoadCallback, which fills the collection card.
        i_2.a().b().e("Collections").b(new VideoDetailLoadCallback(activity, collectionList, rv));

        TextView favCount = sheetView.findViewById(R.id.info_fav_count);
        TextView downCount = sheetView.findViewById(R.id.info_download_count);
        // Both counts are keyed by id, and each TextView is filled through its own
        // TransactionTextHandler.
        i_2.a().b().e("Favourites").e(id).g(new TransactionTextHandler(favCount));
        i_2.a().b().e("Downloads").e(id).g(new TransactionTextHandler(downCount));

        TextView resoTV = sheetView.findViewById(R.id.info_resolution_TV);
        if (item.resolutionVideo != null) {
            resoTV.setText(item.resolutionVideo);
        } else {
            // The bitmap of item.url is loaded into a BitmapSizeTarget, so the resolution text
            // appears only once loading finishes.
            RequestBuilder<Bitmap> f = Glide.with(activity).asBitmap().load(item.url);
            f.into(new BitmapSizeTarget(resoTV));
        }
        TextView sizeTV = sheetView.findViewById(R.id.info_size_TV);
        // The video's size is preferred; the image size is the fallback, which may itself be null.
        sizeTV.setText(item.sizeVideo != null ? item.sizeVideo : item.size);

        DetailActivity.showTags(activity, sheetView, item);

        TextView copyright = sheetView.findViewById(R.id.info_copyright_TV);
        copyright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, Copyright.class));
            }
        });

        // The sheet is fully filled before showSheet, except the fields that callbacks fill later.
        DetailActivity.showSheet(mBottomSheetDialog, sheetView);
    }

    @Override
    public void onBackPressed() {
        // super runs first, so finishing starts before the player is freed; if releasePlayer
        // already ran, this call does nothing.
        super.onBackPressed();
        releasePlayer();
    }

    @Override
    public final void onDestroy() {
        // The player is freed before super, and the dialog is dismissed so it does not outlive the
        // activity window.
        releasePlayer();
        bufferingDialog.dismiss();
        super.onDestroy();
    }

    /** Setting player to null makes later calls do nothing. */
    public final void releasePlayer() {
        // The null check makes repeated calls harmless, which the back paths rely on.
        if (player != null) {
            // stop runs only when playback was requested; release follows in both cases.
            if (player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
                player.stop();
            }
            player.release();
            // Nulling the field marks the player as freed for every later caller.
            player = null;
        }
    }
}
