/*
 * Turns each query result into the multivariant subset shown by MultivariantFragment. onResult
 * empties the fragment's list, walks the children, and builds a WallpaperItem only for records
 * that have an "option1" child. It then creates a new WallpaperAdapter from the fragment's context
 * and list and stores it in the fragment. After setting it on the fragment class's static
 * RecyclerView, it reverses the list and notifies. onError shows the message in a short toast.
 */
package app.wallpapers;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

import database.ErrorInfo;
import database.QueryResult;
import database.ResultIterator;
import database.ResultListener;
import util.FieldReader;
import tree.RecordEntry;
import tree.RecordPayload;

public final class MultivariantResultListener implements ResultListener {
    public final MultivariantFragment fragment;

    public MultivariantResultListener(MultivariantFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onError(ErrorInfo error) {
        Toast.makeText(this.fragment.getActivity(), error.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(QueryResult result) {
        // Each result replaces the list, so a repeated delivery does not add duplicates.
        this.fragment.wallpapers.clear();
        // An empty result only shows a toast. A new adapter is still bound to the now empty list.
        if (!result.hasChildren()) {
            Toast.makeText(this.fragment.getActivity(), "No more wallpapers", Toast.LENGTH_SHORT).show();
        }

        ResultIterator children = result.getChildren();

        while (children.iterator.hasNext()) {
            RecordEntry entry = (RecordEntry) children.iterator.next();
            // Builds the QueryResult for one child at the parent reference plus the child's key,
            // so the lookups below read that record.
            QueryResult record = new QueryResult(children.parent.reference.child(entry.key.name), RecordPayload.from(entry.node));

            WallpaperItem wallpaper = new WallpaperItem();

            // Only records with an "option1" child are kept, so the option1 read further down
            // always happens for kept records.
            if (record.child("option1").exists()) {
                // These ten fields are read without an existence check.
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
                    // Optional fields are read only when present. Absent ones keep the value a new
                    // WallpaperItem starts with.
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

                if (record.child("size1").exists()) {
                    wallpaper.size1 = FieldReader.read(record, "size1");
                }
                if (record.child("size2").exists()) {
                    wallpaper.size2 = FieldReader.read(record, "size2");
                }
                if (record.child("size3").exists()) {
                    wallpaper.size3 = FieldReader.read(record, "size3");
                }

                if (record.child("sizevideo").exists()) {
                    wallpaper.sizeVideo = FieldReader.read(record, "sizevideo");
                }
                if (record.child("resolutionvideo").exists()) {
                    wallpaper.resolutionVideo = FieldReader.read(record, "resolutionvideo");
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
                this.fragment.wallpapers.add(wallpaper);
            }
        }
        ArrayList<WallpaperItem> wallpapers = this.fragment.wallpapers;
        // A fresh adapter is built on each result from getContext(), and the fragment's field now
        // points at it instead of the one from onCreateView.
        this.fragment.adapter = new WallpaperAdapter(this.fragment.getContext(), wallpapers);

        // Binding goes through the static field, so it reaches the RecyclerView of the most recent
        // MultivariantFragment view.
        MultivariantFragment.mainRecyclerView.setAdapter(this.fragment.adapter);

        // The list is reversed after binding; the notify call then makes the adapter show the
        // reversed order.
        Collections.reverse(this.fragment.wallpapers);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
