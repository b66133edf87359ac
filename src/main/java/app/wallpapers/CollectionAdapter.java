/*
 * Binds a list of ValueHolder entries to collection cards in a RecyclerView. Each card shows the
 * entry's first value as its title and takes dark or light colours from the static theme flags of
 * four detail activities. A tap opens the collection screen through CollectionCardClickListener.
 * The adapter keeps the caller's list itself, so the caller must notify it after changing that
 * list.
 */
package app.wallpapers;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralneza.gazeo.DetailActivity;
import com.ralneza.gazeo.FavDetailActivity;
import com.ralneza.gazeo.FavVideoDetailActivity;
import com.ralneza.gazeo.R;
import com.ralneza.gazeo.VideoDetailActivity;

import java.util.List;

public final class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> {
    /**
     * Read live by getItemCount and onBindViewHolder.
     */
    public List<ValueHolder> items;
    /**
     * Used here for drawables, and by CollectionCardClickListener to start the child activity.
     */
    public Context context;

    public CollectionAdapter(Context context, List<ValueHolder> infoCollectionArrrayList) {
        this.items = infoCollectionArrrayList;
        this.context = context;
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the card itself, while the parent's
        // layout params still apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.info_collection_card, parent, false);

        return new CollectionViewHolder(v);
    }

    @Override
    // called when new data is bound to UI
    public void onBindViewHolder(final CollectionViewHolder viewHolder, int position) {
        final ValueHolder item = items.get(position);

        viewHolder.title.setText(item.first);

        // The flags are read at bind time, so a card bound before a theme change keeps its colours
        // until it is bound again.
        Boolean converter = DetailActivity.isDarkTheme;
        Boolean isDetailDark = FavDetailActivity.isDarkTheme;
        Boolean isFDetailDark = FavVideoDetailActivity.isDarkTheme;
        Boolean isVDetailDark = VideoDetailActivity.isDarkTheme;

        // When all four flags are null, no colours are set, and a recycled holder keeps the
        // colours of its previous bind. If any flag is TRUE, dark styling is used; otherwise light
        // styling is used. Example: converter FALSE with the other three null gives light styling.
        if (converter != null || isDetailDark != null || isFDetailDark != null || isVDetailDark != null) {
            if (Boolean.TRUE.equals(converter) || Boolean.TRUE.equals(isDetailDark)
                    || Boolean.TRUE.equals(isFDetailDark) || Boolean.TRUE.equals(isVDetailDark)) {
                viewHolder.container.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.black_gradient_bg));

                viewHolder.card.setCardBackgroundColor(Color.parseColor("#0F0F0F"));
                viewHolder.title.setTextColor(Color.parseColor("#FFFFFF"));

            } else {
                viewHolder.title.setTextColor(Color.parseColor("#0C0C0C"));

                viewHolder.container.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.white_gradient_bg));
                viewHolder.card.setCardBackgroundColor(Color.parseColor("#FBFBFB"));


            }
        }

        // A new listener is made per bind and captures this item, so a recycled holder opens the
        // entry it shows now.
        viewHolder.card.setOnClickListener(new CollectionCardClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three views of info_collection_card once per holder, so binds do not repeat
     * findViewById.
     */
    public static final class CollectionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public CardView card;
        public LinearLayout container;

        public CollectionViewHolder(View v) {
            super(v);
            card = (CardView) v.findViewById(R.id.info_collection_cv);
            title = (TextView) v.findViewById(R.id.info_collection_tv);
            container = (LinearLayout) v.findViewById(R.id.info_collection_ll);
        }
    }
}
