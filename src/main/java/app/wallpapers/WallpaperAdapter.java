/*
 * Backs a RecyclerView of wallpaper items with two row kinds: items with a video value get the
 * video layout and all others get the image layout, as chosen by getItemViewType and matched in
 * onCreateViewHolder and onBindViewHolder. Binding reads each item's favourite and download status
 * from two local SQLite helpers and writes them onto the item, then loads thumbnails with Picasso
 * or Glide and sets badge visibility and light or dark colours. Tapping a heart calls
 * toggleFavourite, which flips the local favourite row and runs a transaction on the remote
 * Favourites node. Tapping a card opens a detail screen with the current list, and filtering
 * rebuilds that list from a snapshot taken at construction.
 */
package app.wallpapers;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.ralneza.gazeo.DetailActivity;
import com.ralneza.gazeo.ProActivity;
import com.ralneza.gazeo.R;
import com.ralneza.gazeo.VideoDetailActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import remote.ApiClient;
import remote.ApiObject;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

@SuppressWarnings("ALL")
public final class WallpaperAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Assigned only in onCreateViewHolder, together with favouritesDb, so binding and favourite
     * toggling depend on at least one holder having been created first.
     */
    public DownloadDbHelper downloadsDb;
    public Context context;
    /**
     * Rows are looked up by keyId and carry an fStatus column holding "0" or "1"; binding reads it
     * and toggleFavourite inserts or clears rows.
     */
    public FavoritesDbHelper favouritesDb;
    /**
     * The list being shown, held as the caller's own list object, so publishResults clears and
     * refills the caller's list as well.
     */
    public ArrayList<WallpaperItem> items;
    /**
     * Copy taken at construction and not changed afterwards in this class, so every filter pass
     * starts from the original items and ignores anything added to items later.
     */
    public ArrayList<WallpaperItem> allItems;

    public WallpaperAdapter(Context context, ArrayList<WallpaperItem> arrayList) {
        this.items = arrayList;
        allItems = new ArrayList<>(arrayList);
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * Flips the item's favourite state based on favStatus. "0" becomes "1": the full item is
     * inserted into the favourites table, the filled heart is shown and scaled to 1.3 over 120 ms.
     * "1" becomes "0": the row is cleared and ImageFadeListener receives the outline drawable to
     * swap in after the same scale. Any other value changes nothing. Both paths run a transaction
     * on Favourites/keyId, each with its own listener bound to textView.
     */
    public static void toggleFavourite(WallpaperAdapter adapter, WallpaperItem item, ImageView imageView, TextView textView) {
        ApiObject favouriteRef = ApiClient.getInstance().getRoot().child("Favourites").child(item.keyId);
        if (item.favStatus.equals("0")) {
            item.favStatus = "1";
            adapter.favouritesDb.insertFavourite(item.title, item.url, item.keyId, item.thumb, item.dark, item.option1, item.option2, item.option3, item.tag, item.tag2, item.tag3, item.size, item.collection, item.video, item.thumbnail);
            Drawable drawable = AppCompatResources.getDrawable(adapter.context, R.drawable.ic_heart2);
            imageView.setImageBitmap(null);
            imageView.setImageDrawable(drawable);
                imageView.animate().scaleX(1.3f).scaleY(1.3f).setDuration(120).setListener(new ScaleUpAnimationListener(imageView));
            imageView.setSelected(true);
            favouriteRef.runTransaction(new TextUpdateTransactionListener(textView));
        } else if (item.favStatus.equals("1")) {
            item.favStatus = "0";
            adapter.favouritesDb.clearFavourite(item.keyId);
            Drawable drawable2 = AppCompatResources.getDrawable(adapter.context, R.drawable.ic_favourites);
                imageView.animate().scaleX(1.3f).scaleY(1.3f).setDuration(120).setListener( new ImageFadeListener(adapter, imageView, drawable2, item));
            imageView.setSelected(false);
            favouriteRef.runTransaction(new TransactionCallback(textView));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return Long.parseLong(this.items.get(position).keyId);
    }

    @Override
    public final int getItemViewType(int position) {
        if (this.items.get(position).video != null) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Video rows take this branch and return early; everything after it binds image rows.
        if (this.items.get(position).video != null) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // The item is fetched at the holder's current adapter position, not through the
            // position argument.
            WallpaperItem item = this.items.get(holder.getAdapterPosition());
            // Every matching favourites row overwrites favStatus, so with several rows the last
            // one wins; with none, favStatus and the heart icon keep whatever they held before.
            Cursor favouriteCursor = this.favouritesDb.findById(item.keyId);
            // The readable database handle is closed in the finally block after the cursor,
            // whether or not reading throws.
            SQLiteClosable favouritesDatabase = this.favouritesDb.getReadableDatabase();
            try {
                while (favouriteCursor.moveToNext()) {
                    String createTableSql = FavoritesDbHelper.CREATE_TABLE_SQL;
                    // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no
                    // fStatus column.
                    String string = favouriteCursor.getString(favouriteCursor.getColumnIndexOrThrow("fStatus"));
                    item.favStatus = string;
                    // A null status or one other than "0" and "1" leaves the icon as it was.
                    if (string != null && string.equals("1")) {
                        videoViewHolder.favIcon.setImageBitmap(null);
                        videoViewHolder.favIcon.setImageResource(R.drawable.ic_heart2);
                    } else if (string != null && string.equals("0")) {
                        videoViewHolder.favIcon.setImageBitmap(null);
                        videoViewHolder.favIcon.setImageResource(R.drawable.ic_favourites);
                    }
                }
            } finally {
                if (favouriteCursor != null && !favouriteCursor.isClosed()) {
                    favouriteCursor.close();
                }
                favouritesDatabase.close();
            }
            // Only the item's downloadStatus is updated from this table; as with favourites, the
            // last matching row wins.
            Cursor queryById = this.downloadsDb.queryById(item.keyId);
            SQLiteClosable downloadsDatabase = this.downloadsDb.getReadableDatabase();
            try {
                while (queryById.moveToNext()) {
                    String createTableSql = DownloadDbHelper.createTableSql;
                    String string2 = queryById.getString(queryById.getColumnIndexOrThrow("downloadStatus"));
                    item.downloadStatus = string2;
                    if (string2 != null && string2.equals("1")) {
                        continue;
                    } else if (string2 != null) {
                        string2.equals("0");
                    }
                }
            } finally {
                if (queryById != null && !queryById.isClosed()) {
                    queryById.close();
                }
                downloadsDatabase.close();
            }
            String colorCode = this.items.get(holder.getAdapterPosition()).thumb;
            // thumb must be a colour string that Color.parseColor accepts, such as "#1A2B3C"; an
            // unparsable value throws IllegalArgumentException.
            videoViewHolder.videoThumb.setBackgroundColor(Color.parseColor(colorCode));
            RequestCreator thumbnailRequest = Picasso.get().load(this.items.get(holder.getAdapterPosition()).thumbnail);
            // Picasso scales the still thumbnail to the view bounds, centre-crops it, skips the
            // fade and queues it at high priority.
            thumbnailRequest.fit().centerCrop(Gravity.CENTER).noFade().priority(Picasso.Priority.HIGH);
            thumbnailRequest.into(videoViewHolder.thumbnailView, null);
            ((ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(new ActivityManager.MemoryInfo());
            // On API 26 and above, Glide loads the animated source from url into gifView; older
            // versions get the still thumbnail there instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                Glide.with(this.context).load(this.items.get(holder.getAdapterPosition()).url).into(videoViewHolder.gifView);
            } else {
                Glide.with(this.context).load(this.items.get(holder.getAdapterPosition()).thumbnail).into(videoViewHolder.gifView);
            }
            // Opens VideoDetailActivity with the whole current list and the tapped holder's
            // position, read at click time. Because items may be filtered, pos indexes the
            // filtered list, not the snapshot.
            videoViewHolder.gifView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    context.getSharedPreferences("MyPref", 0).getBoolean("subscribe", false);
                    if (1 != 0) {
                        Intent intent = new Intent(WallpaperAdapter.this.context, VideoDetailActivity.class);
                        intent.putParcelableArrayListExtra("data", WallpaperAdapter.this.items);
                        intent.putExtra("pos", holder.getAdapterPosition());
                        intent.setFlags(268435456);
                        WallpaperAdapter.this.context.startActivity(intent);
                        return;
                    }
                    Intent intent2 = new Intent(WallpaperAdapter.this.context, ProActivity.class);
                    intent2.setFlags(268435456);
                    WallpaperAdapter.this.context.startActivity(intent2);
                }
            });
            // dark is matched case-insensitively, so "Yes" or "YES" picks the dark translucent
            // card with the light icon, and any other text picks the light card with the dark
            // icon.
            if (this.items.get(holder.getAdapterPosition()).dark.toLowerCase().contains("yes")) {
                CardView cardView = videoViewHolder.videoCard;
                Context context2 = this.context;
                cardView.setCardBackgroundColor(ContextCompat.getColor(context2, R.color.semiTransparentColorDark));
                videoViewHolder.videoIcon.setImageResource(R.drawable.ic_video_light);
            } else {
                CardView cardView2 = videoViewHolder.videoCard;
                Context context3 = this.context;
                cardView2.setCardBackgroundColor(ContextCompat.getColor(context3, R.color.semiTransparentColorLight));
                videoViewHolder.videoIcon.setImageResource(R.drawable.ic_video_dark);
            }
            // The listener captures this holder, so the tooltip anchors to this row's own video
            // card.
            videoViewHolder.videoCard.setOnClickListener(new VideoTooltipListener(videoViewHolder, this));
            return;
        }
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        WallpaperItem item2 = this.items.get(holder.getAdapterPosition());
        // Same status reading as the video branch: the last matching row sets favStatus and the
        // icon, and the cursor and database are closed in finally.
        Cursor favouriteCursor = this.favouritesDb.findById(item2.keyId);
        SQLiteClosable favouritesDatabase = this.favouritesDb.getReadableDatabase();
        try {
            while (favouriteCursor.moveToNext()) {
                String createTableSql = FavoritesDbHelper.CREATE_TABLE_SQL;
                String string = favouriteCursor.getString(favouriteCursor.getColumnIndexOrThrow("fStatus"));
                item2.favStatus = string;
                if (string != null && string.equals("1")) {
                    imageViewHolder.favIcon.setImageBitmap(null);
                    imageViewHolder.favIcon.setImageResource(R.drawable.ic_heart2);
                } else if (string != null && string.equals("0")) {
                    imageViewHolder.favIcon.setImageBitmap(null);
                    imageViewHolder.favIcon.setImageResource(R.drawable.ic_favourites);
                }
            }
        } finally {
            if (favouriteCursor != null && !favouriteCursor.isClosed()) {
                favouriteCursor.close();
            }
            favouritesDatabase.close();
        }
        // Only downloadStatus on the item comes from this table; no view in the image row reads it
        // here.
        Cursor queryById2 = this.downloadsDb.queryById(item2.keyId);
        SQLiteClosable downloadsDatabase = this.downloadsDb.getReadableDatabase();
        try {
            while (queryById2.moveToNext()) {
                String createTableSql = DownloadDbHelper.createTableSql;
                String string2 = queryById2.getString(queryById2.getColumnIndexOrThrow("downloadStatus"));
                item2.downloadStatus = string2;
                if (string2 != null && string2.equals("1")) {
                    continue;
                } else if (string2 != null) {
                    string2.equals("0");
                }
            }
        } finally {
            if (queryById2 != null && !queryById2.isClosed()) {
                queryById2.close();
            }
            downloadsDatabase.close();
        }
        String colorCode2 = this.items.get(holder.getAdapterPosition()).thumb;
        // Same colour-string rule as for video rows: an unparsable thumb throws.
        imageViewHolder.thumbView.setBackgroundColor(Color.parseColor(colorCode2));
        // Glide loads the thumbnail without animation and with automatic disk caching.
        // ImageRequestListener returns false from both callbacks, so Glide still sets the image or
        // handles the failure itself.
        Glide.with(this.context).load(this.items.get(holder.getAdapterPosition()).thumbnail).dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new ImageRequestListener()).into(imageViewHolder.thumbnailView);
        imageViewHolder.titleView.setText(this.items.get(holder.getAdapterPosition()).title);
        // Net effect of this chain: the variants badge and option icon show only when at least one
        // of option1 to option3 is set and video is null; in every other case both are hidden.
        if (this.items.get(holder.getAdapterPosition()).option1 == null && this.items.get(holder.getAdapterPosition()).option2 == null && this.items.get(holder.getAdapterPosition()).option3 == null) {
            imageViewHolder.variantsCard1.setVisibility(View.INVISIBLE);
            imageViewHolder.optionIcon.setVisibility(View.INVISIBLE);
        } else if (this.items.get(holder.getAdapterPosition()).option1 == null && this.items.get(holder.getAdapterPosition()).option2 == null && this.items.get(holder.getAdapterPosition()).option3 == null) {
            if (this.items.get(holder.getAdapterPosition()).video != null) {
                imageViewHolder.variantsCard1.setVisibility(View.INVISIBLE);
                imageViewHolder.optionIcon.setVisibility(View.INVISIBLE);
            } else {
                imageViewHolder.variantsCard1.setVisibility(View.VISIBLE);
                imageViewHolder.optionIcon.setVisibility(View.VISIBLE);
            }
        } else if (this.items.get(holder.getAdapterPosition()).video != null) {
            imageViewHolder.variantsCard1.setVisibility(View.INVISIBLE);
            imageViewHolder.optionIcon.setVisibility(View.INVISIBLE);
        } else {
            imageViewHolder.variantsCard1.setVisibility(View.VISIBLE);
            imageViewHolder.optionIcon.setVisibility(View.VISIBLE);
        }
        // A video value containing "mp4", in any case, shows the video badge and its card, and no
        // video hides them. A video value without "mp4" leaves both views as the holder last had
        // them.
        if (this.items.get(holder.getAdapterPosition()).video != null) {
            if (this.items.get(holder.getAdapterPosition()).video.toLowerCase().contains("mp4")) {
                imageViewHolder.videoIcon.setVisibility(View.VISIBLE);
                imageViewHolder.variantsCard2.setVisibility(View.VISIBLE);
            }
        } else {
            imageViewHolder.videoIcon.setVisibility(View.INVISIBLE);
            imageViewHolder.variantsCard2.setVisibility(View.INVISIBLE);
        }
        // variantsCard3 and videoIcon1 show for items that have both a video and option1. With no
        // video they are hidden, and with a video but no option1 they are left unchanged.
        if (this.items.get(holder.getAdapterPosition()).video != null) {
            if (this.items.get(holder.getAdapterPosition()).option1 != null) {
                imageViewHolder.variantsCard3.setVisibility(View.VISIBLE);
                imageViewHolder.videoIcon1.setVisibility(View.VISIBLE);
            }
        } else {
            imageViewHolder.variantsCard3.setVisibility(View.INVISIBLE);
            imageViewHolder.videoIcon1.setVisibility(View.INVISIBLE);
        }
        // Same case-insensitive "yes" test as the video row, applied to all three badge cards and
        // their three icons.
        if (this.items.get(holder.getAdapterPosition()).dark.toLowerCase().contains("yes")) {
            MaterialCardView variantsCV1 = imageViewHolder.variantsCard1;
            Context context4 = this.context;
            variantsCV1.setCardBackgroundColor(ContextCompat.getColor(context4, R.color.semiTransparentColorDark));
            imageViewHolder.variantsCard2.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.semiTransparentColorDark));
            imageViewHolder.variantsCard3.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.semiTransparentColorDark));
            imageViewHolder.optionIcon.setImageResource(R.drawable.ic_variants_light);
            imageViewHolder.videoIcon.setImageResource(R.drawable.ic_video_light);
            imageViewHolder.videoIcon1.setImageResource(R.drawable.ic_variants_light);
        } else {
            MaterialCardView variantsCV2 = imageViewHolder.variantsCard1;
            Context context5 = this.context;
            variantsCV2.setCardBackgroundColor(ContextCompat.getColor(context5, R.color.semiTransparentColorLight));
            imageViewHolder.variantsCard2.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.semiTransparentColorLight));
            imageViewHolder.variantsCard3.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.semiTransparentColorLight));
            imageViewHolder.optionIcon.setImageResource(R.drawable.ic_variants_black);
            imageViewHolder.videoIcon.setImageResource(R.drawable.ic_video_dark);
            imageViewHolder.videoIcon1.setImageResource(R.drawable.ic_variants_dark);
        }
        // The tooltip listener captures this holder, so it anchors to this row's variantsCard1.
        imageViewHolder.variantsCard1.setOnClickListener(new VariantTooltipListener(imageViewHolder, this));
        // Opens DetailActivity with the current list and the holder's position at click time, so
        // the index follows moves made after binding and points into the filtered list.
        imageViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(WallpaperAdapter.this.context, DetailActivity.class);
                intent.putParcelableArrayListExtra("data", WallpaperAdapter.this.items);
                intent.putExtra("pos", holder.getAdapterPosition());
                // A context that is not an Activity can only start an activity with
                // FLAG_ACTIVITY_NEW_TASK set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                WallpaperAdapter.this.context.startActivity(intent);
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View inflate;
        // Both helpers are created anew on every call, replacing the instances that earlier
        // holders used.
        this.favouritesDb = new FavoritesDbHelper(this.context);
        this.downloadsDb = new DownloadDbHelper(this.context);
        // On first run, tracked by firstStart in the "prefs" file, default rows are inserted into
        // both tables and the flag is cleared. Both editors write the same false value with
        // apply(), which saves asynchronously.
        if (this.context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("firstStart", true)) {
            this.favouritesDb.insertDefaultRows();
            SharedPreferences.Editor edit = this.context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
            edit.putBoolean("firstStart", false);
            edit.apply();
            this.downloadsDb.insertDefaultRows();
            SharedPreferences.Editor edit2 = this.context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
            edit2.putBoolean("firstStart", false);
            edit2.apply();
        }
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        // viewType 0 is what getItemViewType returns for items with a video.
        if (viewType == 0) {
            // The parent is passed only for layout params; attachToRoot is false because
            // RecyclerView attaches the view itself.
            inflate = from.inflate(R.layout.video_layout, recyclerView, false);
            return new VideoViewHolder(inflate);
        }
        inflate = from.inflate(R.layout.image_layout, recyclerView, false);
        return new ImageViewHolder(inflate);
    }

    /**
     * As with android.widget.Filter, performFiltering runs on a worker thread and publishResults
     * on the UI thread.
     */
    public Filter filter = new Filter() {
        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            ArrayList arrayList = new ArrayList();
            // An empty query puts every snapshot item back into the result.
            if (charSequence.toString().isEmpty()) {
                arrayList.addAll(allItems);
            } else {
                Iterator<WallpaperItem> it = allItems.iterator();
                while (it.hasNext()) {
                    WallpaperItem next = it.next();
                    // Matching is a case-insensitive substring search on title, then tag, then
                    // size, and title, tag and size must be non-null. The else-if chain adds each
                    // item at most once. The query "Sea" matches the title "Blue Seashore" because
                    // "blue seashore" contains "sea".
                    String lowerCase = next.title.toLowerCase();
                    String lowerCase2 = next.tag.toLowerCase();
                    String lowerCase3 = next.size.toLowerCase();
                    if (lowerCase.contains(charSequence.toString().toLowerCase())) {
                        arrayList.add(next);
                    } else if (lowerCase2.contains(charSequence.toString().toLowerCase())) {
                        arrayList.add(next);
                    } else if (lowerCase3.contains(charSequence.toString().toLowerCase())) {
                        arrayList.add(next);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = arrayList;
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clearing and refilling keeps the same list object, so click handlers that pass items
            // hand over the filtered list.
            items.clear();
            items.addAll((Collection) filterResults.values);
            notifyDataSetChanged();
        }
    };

    @Override
    public final Filter getFilter() {
        return filter;
    }

    /**
     * Holds the views of one video row. The heart card's listener is set once here and reads the
     * adapter position at click time, so it stays correct after the holder is rebound.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public CardView videoCard;
        public CardView favCard;
        public ImageView favIcon;
        public ImageView gifView;
        public ImageView thumbnailView;
        public ImageView videoIcon;
        public ImageView videoThumb;
        public TextView likeCountView;

        public VideoViewHolder(View view) {
            super(view);
            CardView videoCardView = view.findViewById(R.id.videoCardView);
            videoThumb = view.findViewById(R.id.videoThumbIV);
            thumbnailView = view.findViewById(R.id.videoThumbnailIV);
            gifView = view.findViewById(R.id.videoGifView);
            favCard = view.findViewById(R.id.favCV);
            favIcon = view.findViewById(R.id.favImageView);
            ImageView favIconBg = view.findViewById(R.id.favImageBackGround);
            videoCard = view.findViewById(R.id.videoVideoCV);
            videoIcon = view.findViewById(R.id.videoVideoIV);
            likeCountView = view.findViewById(R.id.likeCountTextView);
            favCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    WallpaperAdapter adapter = WallpaperAdapter.VideoViewHolder.this.getAdapter();
                    // The position is read when the click happens; it is RecyclerView.NO_POSITION
                    // while an adapter update is pending.
                    WallpaperItem item = WallpaperAdapter.this.items.get(VideoViewHolder.this.getAdapterPosition());
                    VideoViewHolder videoViewHolder = VideoViewHolder.this;
                    WallpaperAdapter.toggleFavourite(adapter, item, videoViewHolder.favIcon, videoViewHolder.likeCountView);
                }
            });
        }

        /**
         * Hands the enclosing adapter to the listener, since toggleFavourite needs its database
         * helper and context.
         */
        public final WallpaperAdapter getAdapter() {
            return WallpaperAdapter.this;
        }
    }

    /**
     * Holds the views of one image row, including three badge cards whose visibility and colours
     * onBindViewHolder sets on each bind.
     */
    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView cardView;
        public ImageView favIcon;
        public ImageView thumbView;
        public ImageView thumbnailView;
        public TextView titleView;
        public TextView likeCountView;
        public ImageView optionIcon;
        public ImageView videoIcon;
        public ImageView videoIcon1;
        public MaterialCardView variantsCard2;
        public MaterialCardView variantsCard1;
        public MaterialCardView variantsCard3;

        public ImageViewHolder(View view) {
            super(view);
            ImageView imageView = view.findViewById(R.id.imageView);
            titleView = view.findViewById(R.id.titleTV);
            cardView = view.findViewById(R.id.cardView);
            thumbView = view.findViewById(R.id.thumbIV);
            favIcon = view.findViewById(R.id.favImageView);
            CardView favCard = view.findViewById(R.id.favCV);
            likeCountView = view.findViewById(R.id.likeCountTextView);
            optionIcon = view.findViewById(R.id.optionImageView);
            videoIcon = view.findViewById(R.id.videoImageView);
            ImageView favIconBg = view.findViewById(R.id.favImageBackGround);
            variantsCard1 = view.findViewById(R.id.variantsCV1);
            variantsCard2 = view.findViewById(R.id.variantsCV2);
            thumbnailView = view.findViewById(R.id.thumbnailIV);
            ImageView overlayView = view.findViewById(R.id.overlayIV);
            variantsCard3 = view.findViewById(R.id.variantsCV3);
            videoIcon1 = view.findViewById(R.id.videoImageView1);
            CardView favCard2 = view.findViewById(R.id.favCV1);
            // The heart toggle is wired to the favCV1 card and passes this row's favIcon and
            // likeCountView, with the item looked up at click time.
            favCard2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    WallpaperItem item = WallpaperAdapter.this.items.get(ImageViewHolder.this.getAdapterPosition());
                    ImageViewHolder imageViewHolder = ImageViewHolder.this;
                    WallpaperAdapter.toggleFavourite(imageViewHolder.getAdapter(), item, imageViewHolder.favIcon, imageViewHolder.likeCountView);
                }
            });
        }

        /**
         * Gives the listener the enclosing adapter for toggleFavourite.
         */
        public final WallpaperAdapter getAdapter() {
            return WallpaperAdapter.this;
        }
    }

}
