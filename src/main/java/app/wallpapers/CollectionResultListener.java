/*
 * Fills a CollectionChildActivity with the wallpapers of its collection. onResult walks the
 * result's children and builds a WallpaperItem for each record whose "collection" value equals the
 * activity's name in lower case, appending it to the activity's items list. It then builds a new
 * WallpaperAdapter on that list, sets it on the activity's static RecyclerView, reverses the list
 * and notifies. onError shows the message as a short toast using the application context.
 */
package app.wallpapers;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralneza.gazeo.CollectionChildActivity;

import java.util.ArrayList;
import java.util.Collections;

import database.ErrorInfo;
import database.QueryResult;
import database.ResultIterator;
import database.ResultListener;
import util.FieldReader;
import tree.RecordEntry;
import tree.RecordPayload;

public final class CollectionResultListener implements ResultListener {
    public final CollectionChildActivity activity;

    public CollectionResultListener(CollectionChildActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo error) {
        Toast.makeText(this.activity.getApplicationContext(), error.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(QueryResult result) {
        // An empty result only shows a toast. The adapter below is still built and bound.
        if (!result.hasChildren()) {
            Toast.makeText(this.activity.getApplicationContext(), "No more Wallpapers!", Toast.LENGTH_SHORT).show();
        }

        ResultIterator children = result.getChildren();

        while (children.iterator.hasNext()) {
            RecordEntry entry = (RecordEntry) children.iterator.next();
            QueryResult record = new QueryResult(children.parent.reference.child(entry.key.name), RecordPayload.from(entry.node));

            WallpaperItem wallpaper = new WallpaperItem();
            // Only the activity name is lower-cased, so a match needs the stored collection in
            // lower case. For example, name "Nature" matches "nature" but not "Nature". toString
            // is called on every record's collection value, so each record is expected to have
            // one.
            if (activity.name.toLowerCase().equals(record.child("collection").getValue().toString())) {
                wallpaper.url = FieldReader.read(record, "url");
                wallpaper.title = FieldReader.read(record, "title");
                wallpaper.thumb = FieldReader.read(record, "thumb");
                wallpaper.keyId = FieldReader.read(record, "keyid");
                wallpaper.favStatus = FieldReader.read(record, "favstatus");
                wallpaper.downloadStatus = FieldReader.read(record, "downloadstatus");
                wallpaper.size = FieldReader.read(record, "size");
                wallpaper.collection = FieldReader.read(record, "collection");
                wallpaper.thumbnail = FieldReader.read(record, "thumbnail");
                wallpaper.dark = FieldReader.read(record, "dark");
                //Optional fields
                if (record.child("tag").exists()) {
                    // Optional fields are read only when present. Unlike the other listeners,
                    // size1 to size3, sizevideo and resolutionvideo are not read here.
                    wallpaper.tag = FieldReader.read(record, "tag");
                }
                if (record.child("tag2").exists()) {
                    wallpaper.tag2 = FieldReader.read(record, "tag2");
                }
                if (record.child("tag3").exists()) {
                    wallpaper.tag3 = FieldReader.read(record, "tag3");
                }
                if (record.child("option1").exists()) {
                    wallpaper.option1 = FieldReader.read(record, "option1");
                }
                if (record.child("option2").exists()) {
                    wallpaper.option2 = FieldReader.read(record, "option2");
                }
                if (record.child("option3").exists()) {
                    wallpaper.option3 = FieldReader.read(record, "option3");
                }
                if (record.child("video").exists()) {
                    wallpaper.video = FieldReader.read(record, "video");
                }

                if (record.child("dynamic").exists()) {
                    wallpaper.dynamic = FieldReader.read(record, "dynamic");
                }
                if (record.child("videohigh").exists()) {
                    wallpaper.videoHigh = FieldReader.read(record, "videohigh");
                }
                if (record.child("imagehigh").exists()) {
                    wallpaper.imageHigh = FieldReader.read(record, "imagehigh");
                }
                // Appends to the activity's list, which this method does not clear, so a second
                // result adds its matches after those already there.
                activity.items.add(wallpaper);
            }
        }
        ArrayList<WallpaperItem> items = this.activity.items;
        Context context = this.activity.getApplicationContext();
        // A new adapter is created on each result and replaces whatever the activity's adapter
        // field held.
        this.activity.adapter = new WallpaperAdapter(context, items);

        RecyclerView recyclerView = CollectionChildActivity.recyclerView;
        // The RecyclerView comes from a static field of the activity, so it must be set before
        // results arrive.
        recyclerView.setAdapter(this.activity.adapter);

        // The reversal happens after binding. The notify call that follows makes the adapter show
        // the reversed order.
        Collections.reverse(this.activity.items);
        this.activity.adapter.notifyDataSetChanged();
    }
}
