/*
 * Opens CollectionChildActivity for one ValueHolder when its collection card is tapped, passing
 * the first to fourth values as the extras name, url, now and desc.
 */
package app.wallpapers;

import android.content.Intent;
import android.view.View;

import com.ralneza.gazeo.CollectionChildActivity;

public final class CollectionCardClickListener implements View.OnClickListener {

    public final CollectionAdapter adapter;
    public final ValueHolder item;

    public CollectionCardClickListener(CollectionAdapter collectionAdapter, ValueHolder valueHolder) {
        this.adapter = collectionAdapter;
        this.item = valueHolder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, CollectionChildActivity.class);
        intent.putExtra("name", this.item.first);
        intent.putExtra("url", this.item.second);
        intent.putExtra("now", this.item.third);
        intent.putExtra("desc", this.item.fourth);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the adapter's context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
