/*
 * Each child becomes a WallpaperItem filled by assigning its fields directly through FieldReader:
 * ten fields always, and ten more only when child.a(name).b() is true. Errors in a() appear as a
 * short toast of error.b on the application context.
 */
package app.wallpapers;

import android.content.Context;
import android.widget.Toast;

import util.FieldReader;

import com.ralneza.gazeo.SearchActivity;

import java.util.ArrayList;

/**
 * Loads every child into SearchActivity.wallpaperList without any tag filter, then swaps in a new
 * WallpaperAdapter.
 */
public final class SearchCallback implements va.s_2 {
    public final SearchActivity activity;

    public SearchCallback(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void a(va.c_2 error) {
        SearchActivity searchActivity = this.activity;
        String message = error.b;
        Toast.makeText(searchActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void b(va.b_2 snapshot) {
        // When snapshot.e() is false a toast is shown, but the children are still walked and the
        // adapter is still replaced.
        if(!snapshot.e()) {
            SearchActivity searchActivity = this.activity;
            Toast.makeText(searchActivity, "No more Wallpapers!", Toast.LENGTH_SHORT).show();
        }

        va.a_2 children = snapshot.c();
        while(children.r.hasNext()) {
            // Each child entry is wrapped in its own snapshot.
            ib.m_2 entry = (ib.m_2)children.r.next();
            va.f_2 reference = children.s.b.e(entry.a.r);
            ib.i_2 node = ib.i_2.g(entry.b);
            va.b_2 child = new va.b_2(reference, node);
            // A new item is created per child, so no state carries over between children.
            WallpaperItem item = new WallpaperItem();
            // The required keys go through FieldReader with no existence check first; what happens
            // for an absent key depends on FieldReader.
            item.url = FieldReader.read(child, "url");
            item.title = FieldReader.read(child, "title");
            item.thumb = FieldReader.read(child, "thumb");
            item.keyId = FieldReader.read(child, "keyid");
            item.favStatus = FieldReader.read(child, "favstatus");
            item.downloadStatus = FieldReader.read(child, "downloadstatus");
            item.size = FieldReader.read(child, "size");
            item.collection = FieldReader.read(child, "collection");
            item.thumbnail = FieldReader.read(child, "thumbnail");
            item.dark = FieldReader.read(child, "dark");
            // Only these ten optional keys are read; size1, size2, size3, sizevideo and
            // resolutionvideo, which MinimalLoadCallback copies, stay unset here.
            if(child.a("tag")
                    .b()) {
                item.tag = FieldReader.read(child, "tag");
            }

            if(child.a("tag2")
                    .b()) {
                item.tag2 = FieldReader.read(child, "tag2");
            }

            if(child.a("tag3")
                    .b()) {
                item.tag3 = FieldReader.read(child, "tag3");
            }

            if(child.a("option1")
                    .b()) {
                item.option1 = FieldReader.read(child, "option1");
            }

            if(child.a("option2")
                    .b()) {
                item.option2 = FieldReader.read(child, "option2");
            }

            if(child.a("option3")
                    .b()) {
                item.option3 = FieldReader.read(child, "option3");
            }

            if(child.a("video")
                    .b()) {
                item.video = FieldReader.read(child, "video");
            }

            if(child.a("dynamic")
                    .b()) {
                item.dynamic = FieldReader.read(child, "dynamic");
            }

            if(child.a("videohigh")
                    .b()) {
                item.videoHigh = FieldReader.read(child, "videohigh");
            }

            if(child.a("imagehigh")
                    .b()) {
                item.imageHigh = FieldReader.read(child, "imagehigh");
            }

            // Items are appended to the list the activity already holds; this callback never
            // clears it, so a second delivery adds after the first one's results.
            ArrayList<WallpaperItem> results = this.activity.wallpaperList;
            results.add(item);
        }

        SearchActivity searchActivity = this.activity;
        ArrayList<WallpaperItem> list = searchActivity.wallpaperList;
        Context context = searchActivity.getApplicationContext();
        // The adapter is replaced on every delivery. Unlike the home grid, the list is not
        // reversed before notifyDataSetChanged().
        searchActivity.adapter = new WallpaperAdapter(context, list);
        WallpaperAdapter newAdapter = this.activity.adapter;
        // recyclerView is static on SearchActivity, so the adapter goes to whichever view that
        // field currently refers to.
        SearchActivity.recyclerView.setAdapter(newAdapter);
        WallpaperAdapter currentAdapter = this.activity.adapter;
        currentAdapter.notifyDataSetChanged();
    }
}
