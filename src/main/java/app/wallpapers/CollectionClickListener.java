/*
 * Opens CollectionChildActivity for a tapped collection entry, using the adapter's context. The
 * item's four values are passed as extras named name, url, now and desc, in that order of fields
 * first to fourth.
 */
package app.wallpapers;

import android.content.Intent;
import android.view.View;

import com.ralneza.gazeo.CollectionChildActivity;

public final class CollectionClickListener implements View.OnClickListener {
    public final CollectionSliderAdapter adapter;
    public final ValueHolder item;

    public CollectionClickListener(CollectionSliderAdapter collectionSliderAdapter, ValueHolder valueHolder) {
        this.adapter = collectionSliderAdapter;
        this.item = valueHolder;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, CollectionChildActivity.class);
        intent.putExtra("name", this.item.first);
        intent.putExtra("url", this.item.second);
        intent.putExtra("now", this.item.third);
        intent.putExtra("desc", this.item.fourth);

        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the adapter's context is not
        // an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);

    }
}
