/*
 * Shows saved favourite wallpapers from a list of FavItem and lets the user remove one by tapping
 * its star. Each bind loads the thumb with Glide when the item has a video, or imageUrl with
 * Picasso otherwise. It shows the video and variant badges according to video and option, and
 * colours them from dark. A star tap clears the id in SQLite, removes the row from the list and
 * the view, and shows the Favourites screen's empty layout once the list is empty. It then runs
 * favoriteRef.g with a TransactionCallback, whose b sets a null value to 0 or lowers an Integer by
 * one. Card taps go to FavoriteClickListener.
 */
package app.wallpapers;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralneza.gazeo.Favourites;
import com.ralneza.gazeo.R;

import java.util.ArrayList;

public final class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.FavouriteViewHolder> {


    /**
     * Shared with the caller and shrunk in place by the star handler.
     */
    public ArrayList<FavItem> items;
    public Context context;
    /**
     * Every holder's constructor reassigns this to the "Favourites" child of va.i_2.a().b(), and
     * the star handlers read it.
     */
    public va.f_2 favoritesRef;
    /**
     * Null until the first onCreateViewHolder, which runs before any holder and its star handler
     * exist.
     */
    public FavoritesDbHelper favDb;

    // the constructor
    public FavouritesAdapter(Context c, ArrayList<FavItem> items) {
        this.context = c;
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    // called when new view is created
    public FavouriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflate layout from an XML
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.fav_item, parent, false);
        // One helper serves every holder's star handler.
        if (favDb == null) {
            favDb = new FavoritesDbHelper(context);
        }
        return new FavouriteViewHolder(v);
    }

    // called when new data is bound to UI
    @Override
    public void onBindViewHolder(@NonNull final FavouriteViewHolder viewHolder, final int position) {
        //for each card, set the text view
        viewHolder.titleView.setText(items.get(viewHolder.getAdapterPosition()).title);
        // Color.parseColor throws on a code it cannot parse, so each FavItem needs a valid
        // colorCode such as #RRGGBB.
        String colorString = items.get(viewHolder.getAdapterPosition()).colorCode;
        viewHolder.colorCodeImage.setBackgroundColor(Color.parseColor(colorString));

        // A non-null video selects Glide with the thumb field. Otherwise Picasso loads imageUrl
        // with no callback.
        if (!(items.get(viewHolder.getAdapterPosition()).video == null)) {
            Glide.with(context).load(items.get(viewHolder.getAdapterPosition()).thumb).into(viewHolder.favImage);
        } else {
            com.squareup.picasso.Picasso picasso = com.squareup.picasso.Picasso.get();
            picasso.load(items.get(viewHolder.getAdapterPosition()).imageUrl).into(viewHolder.favImage, null);
        }
        // Only the in-memory item is marked "1" here; the database is not touched.
        items.get(viewHolder.getAdapterPosition()).favStatus = "1";

        if (!(items.get(viewHolder.getAdapterPosition()).video == null)) {
            viewHolder.videoCard.setVisibility(View.VISIBLE);
            viewHolder.videoImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so cards keep the
            // same arrangement with or without a video.
            viewHolder.videoCard.setVisibility(View.INVISIBLE);
            viewHolder.videoImage.setVisibility(View.INVISIBLE);
        }

        if (!(items.get(viewHolder.getAdapterPosition()).option == null)) {
            viewHolder.optionCard.setVisibility(View.VISIBLE);
            viewHolder.optionImage.setVisibility(View.VISIBLE);

        } else {
            // Hide the option card and image if option is null
            viewHolder.optionCard.setVisibility(View.INVISIBLE);
            viewHolder.optionImage.setVisibility(View.INVISIBLE);
        }
        // dark must be non-null. The check is case-insensitive and looks for "yes" anywhere, so
        // "Yes" and "YES please" both pick the dark badge colour with light icons.
        if (items.get(viewHolder.getAdapterPosition()).dark.toLowerCase().contains("yes")) {
            viewHolder.optionCard.setCardBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(context, R.color.semiTransparentColorDark));
            viewHolder.optionImage.setImageResource(R.drawable.ic_variants_light);

            viewHolder.videoCard.setCardBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(context, R.color.semiTransparentColorDark));
            viewHolder.videoImage.setImageResource(R.drawable.ic_video_light);
        } else {
            viewHolder.optionCard.setCardBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(context, R.color.semiTransparentColorLight));
            viewHolder.optionImage.setImageResource(R.drawable.ic_variants_black);

            viewHolder.videoCard.setCardBackgroundColor(
                    androidx.core.content.ContextCompat.getColor(context, R.color.semiTransparentColorLight));
            viewHolder.videoImage.setImageResource(R.drawable.ic_video_dark);
        }

        //adding listener to the card
        viewHolder.favCard.setOnClickListener(new FavoriteClickListener(viewHolder,this));
    }

    // return the size of your itemsData (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner class, so its star handler can reach the enclosing adapter's items, favDb and
     * favoritesRef.
     */
    public final class FavouriteViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView favImage, colorCodeImage, optionImage, videoImage;
        public CardView favCard, favStarCard, optionCard, videoCard;

        public FavouriteViewHolder(View v) {
            super(v);

            titleView = (TextView) v.findViewById(R.id.favoriteTextView);
            ImageView favSelectImage = (ImageView) v.findViewById(R.id.favoriteButton);
            favImage = (ImageView) v.findViewById(R.id.favoriteImageView);
            favCard = (CardView) v.findViewById(R.id.favCardView);
            ImageView favImageBackground = (ImageView) v.findViewById(R.id.favFavImageBackGround);
            colorCodeImage = (ImageView) v.findViewById(R.id.favoriteColorCodeIV);
            favStarCard = v.findViewById(R.id.favFavCV);
            optionCard = v.findViewById(R.id.favOptionCV);
            optionImage = v.findViewById(R.id.favOptionIV);
            videoCard = v.findViewById(R.id.favVideoCV);
            videoImage = v.findViewById(R.id.favVideoIV);

            // This runs once per created holder and overwrites the adapter's shared field each
            // time.
            favoritesRef = va.i_2.a().b().e("Favourites");

            favStarCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not captured at bind time, because earlier
                    // removals shift the rows.
                    int position = getAdapterPosition();
                    // A second tap while the row is animating out finds no position.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    FavItem clickedItem = items.get(position);

                    // The child reference is taken before the removal; after it,
                    // items.get(position) would return the next row.
                    final va.f_2 favoriteRef = favoritesRef.e(items.get(position).id);
                    // updating favstatus  into sqlite

                    favDb.clearFavourite(clickedItem.id);

                    // The list is changed first, then notifyItemRemoved plays the removal
                    // animation, then notifyItemRangeChanged rebinds the following rows with their
                    // new positions. Example: removing index 2 of 5 leaves count 4.
                    items.remove(position);
                    FavouritesAdapter.this.notifyItemRemoved(position);
                    int count = items.size();
                    FavouritesAdapter.this.notifyItemRangeChanged(position, count);
                    // These are static views of the Favourites screen, so that screen must have
                    // set them before any star tap.
                    if (items.isEmpty()) {
                        Favourites.recyclerView.setVisibility(View.GONE);
                        Favourites.noFavoritesLayout.setVisibility(View.VISIBLE);
                    }
                    // The transaction starts only after the local removal, so the row disappears
                    // without waiting for it. TransactionCallback is built here with no TextView,
                    // so nothing on screen is updated from it.
                    favoriteRef.g(new TransactionCallback());
                }
            });
        }
    }
}
