/*
 * Shows a list of FavItem entries as cards in a RecyclerView and handles two kinds of tap on each
 * card. onBindViewHolder fills in the title, colour swatch, image and badge icons, loading the
 * main image with Glide for items that have a video and the thumbnail with Picasso for the rest.
 * Tapping the card opens a video or still detail activity and passes it the whole list and the
 * tapped position. Tapping the favourite control clears the entry in FavoritesDbHelper, drops the
 * row through removeItem, then decrements the item's counter under the Favourites node in
 * Firebase. The list is held by reference, so removals here also change the caller's list.
 */
package com.ralneza.gazeo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.squareup.picasso.Picasso;

import app.wallpapers.FavoritesDbHelper;

import java.util.ArrayList;

public class FavAdapter extends RecyclerView.Adapter<FavAdapter.ViewHolder>{

    private Context context;
    private ArrayList<FavItem> favItemList;
    /**
     * Assigned in onCreateViewHolder and read by each holder's click handler; every new holder
     * replaces it with a fresh helper.
     */
    private FavoritesDbHelper favDB;
    /**
     * Each ViewHolder constructor sets this to the same Favourites reference.
     */
    private DatabaseReference refLike;


    public FavAdapter(Context context, ArrayList<FavItem> favItemList) {
        this.context = context;
        this.favItemList = favItemList;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_item, parent,false);
        // This runs before the ViewHolder is built, so favDB is already set when any row's
        // favourite control can be tapped.
        favDB = new FavoritesDbHelper(context);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.favoriteTextView.setText(favItemList.get(holder.getAdapterPosition()).getItem_title());
        String color = favItemList.get(holder.getAdapterPosition()).getFavColorCode();
        // parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB", for example "#FF5722", and
        // throws IllegalArgumentException for anything else.
        holder.favColorCodeIV.setBackgroundColor(Color.parseColor(color));

        if(favItemList.get(holder.getAdapterPosition()).getVideo() != null){
            Glide.with(context)
                .load(favItemList.get(holder.getAdapterPosition()).getItem_image())
                .into( holder.favoriteImageView);

        }
        else {
            Picasso.get()
                    .load(favItemList.get(holder.getAdapterPosition()).getThumbnail())
                    .into(holder.favoriteImageView);
        }
       // Marks the bound item as a favourite in memory; the detail activities receive this same
       // list, so they see status "1".
       favItemList.get(holder.getAdapterPosition()).setFavStatus("1");

       if(favItemList.get(holder.getAdapterPosition()).getVideo() != null){
           holder.videoCV.setVisibility(View.VISIBLE);
           holder.videoIV.setVisibility(View.VISIBLE);
       }
       else {
           // INVISIBLE rather than GONE keeps the badge's space in the layout.
           holder.videoCV.setVisibility(View.INVISIBLE);
           holder.videoIV.setVisibility(View.INVISIBLE);
       }

        // Only option1 decides whether the variants badge shows; option2 and option3 are not
        // checked.
        if(favItemList.get(holder.getAdapterPosition()).getOption1() != null){
            holder.optionCV.setVisibility(View.VISIBLE);
            holder.optionIV.setVisibility(View.VISIBLE);
        }
        else {
            holder.optionCV.setVisibility(View.INVISIBLE);
            holder.optionIV.setVisibility(View.INVISIBLE);
        }

        // This is a case-insensitive substring test, so "Yes" and "YES" both match. Dark items get
        // a dark overlay with light icons, and all others get a light overlay with dark icons.
        if(favItemList.get(holder.getAdapterPosition()).getDark().toLowerCase().contains("yes")){
            holder.optionCV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.semiTransparentColorDark));
            holder.optionIV.setImageResource(R.drawable.ic_variants_light);
            holder.videoCV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.semiTransparentColorDark));
            holder.videoIV.setImageResource(R.drawable.ic_video_light);


        }
        else {
            holder.optionCV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.semiTransparentColorLight));
            holder.optionIV.setImageResource(R.drawable.ic_variants_black);
            holder.videoCV.setCardBackgroundColor(ContextCompat.getColor(context, R.color.semiTransparentColorLight));
            holder.videoIV.setImageResource(R.drawable.ic_video_dark);
        }

        holder.favCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(favItemList.get(holder.getAdapterPosition()).getVideo() != null){
                    Intent intent = new Intent(context, FavVideoDetailActivity.class);

                    // The whole list goes under "data1" and the tapped index under "pos1"; each
                    // entry travels in FavItem's Parcelable form.
                    intent.putParcelableArrayListExtra("data1", favItemList);
                    intent.putExtra("pos1",holder.getAdapterPosition());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                else{

                    Intent intent = new Intent(context, FavDetailActivity.class);
                    intent.putParcelableArrayListExtra("data1", favItemList);
                    intent.putExtra("pos1",holder.getAdapterPosition());
                    context.startActivity(intent);
                }
        }
    });


    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView favoriteTextView;
        ImageView favoriteButton;
        ImageView favoriteImageView;
        CardView favCardView;
        ImageView favImageBG;
        ImageView favColorCodeIV;
        CardView favCV;
        CardView optionCV;
        ImageView optionIV;
        CardView videoCV;
        ImageView videoIV;

    public ViewHolder(View itemView) {
        super(itemView);

        favoriteTextView = (TextView) itemView.findViewById(R.id.favoriteTextView);
        favoriteButton = (ImageView) itemView.findViewById(R.id.favoriteButton);
        favoriteImageView = (ImageView) itemView.findViewById(R.id.favoriteImageView);
        favCardView = itemView.findViewById(R.id.favCardView);
        favImageBG = itemView.findViewById(R.id.favFavImageBackGround);
        favColorCodeIV = (ImageView) itemView.findViewById(R.id.favoriteColorCodeIV);
        favCV = itemView.findViewById(R.id.favFavCV);
        optionCV = itemView.findViewById(R.id.favOptionCV);
        optionIV = itemView.findViewById(R.id.favOptionIV);
        videoCV = itemView.findViewById(R.id.favVideoCV);
        videoIV = itemView.findViewById(R.id.favVideoIV);


        refLike = FirebaseDatabase.getInstance().getReference()
                .child("Favourites");


        favCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int selectedPos = getAdapterPosition();
                // A second tap while the row is animating out finds no position.
                if (selectedPos == RecyclerView.NO_POSITION) {
                    return;
                }
                final FavItem currentItem = favItemList.get(selectedPos);
                // The key is read before removeItem below shifts the list, so this reference still
                // points at the tapped item.
                final DatabaseReference likeRef = refLike.child(favItemList.get(selectedPos).getKey_id());
                favDB.clearFavourite(currentItem.getKey_id());


                // The row leaves the screen at once, while the Firebase update that follows runs
                // asynchronously and does not hold up the UI.
                removeItem(selectedPos);

                likeRef.runTransaction(new Transaction.Handler() {
                    // Firebase may call this more than once if the stored value changes in the
                    // meantime. A missing value becomes 0 and any number drops by one, so 4
                    // becomes 3.
                    @Override
                    public Transaction.Result doTransaction(MutableData mutableData) {

                        try {
                            Integer currentValue = mutableData.getValue(Integer.class);
                            if (currentValue == null) {
                                mutableData.setValue(0);
                            } else {
                                mutableData.setValue(currentValue - 1);
                            }

                        } catch (Exception e) {
                            throw e;
                        }

                        return Transaction.success(mutableData);
                    }

                    @Override
                    public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
                        System.out.println("Transaction completed");

                    }
                });

            }
        });

    }
}

    /**
     * Removes the row at pos from the shared list, animates it out, then rebinds the rows from pos
     * onward, passing the new list size as the count. Once the list is empty,
     * Favourites.removeFav() is called.
     */
    public void removeItem(int pos){
        favItemList.remove(pos);
        notifyItemRemoved(pos);
        notifyItemRangeChanged(pos, favItemList.size());

        if(favItemList.isEmpty()){
            Favourites.removeFav();
        }
    }


    @Override
    public int getItemCount() {
        return favItemList.size();
    }
}
