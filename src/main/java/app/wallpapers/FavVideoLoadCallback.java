/*
 * Fills the caller's list with the children whose name equals the static
 * FavVideoDetailActivity.videoName, ignoring case, and shows them in the given RecyclerView
 * through a new CollectionAdapter. Each match becomes a ValueHolder read via FieldReader. The
 * adapter is installed after every child is checked, even when none matched. Errors passed to a()
 * are ignored.
 */
package app.wallpapers;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import util.FieldReader;

import com.ralneza.gazeo.FavVideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

public final class FavVideoLoadCallback implements va.s_2 {
    public final FavVideoDetailActivity activity;
    /**
     * Supplied by the caller; matches are appended to it, and this list backs the adapter.
     */
    public final List items;
    public final RecyclerView recyclerView;

    public FavVideoLoadCallback(FavVideoDetailActivity favVideoDetailActivity, ArrayList list, RecyclerView view) {
        this.activity = favVideoDetailActivity;
        this.items = list;
        this.recyclerView = view;
    }

    @Override
    public final void a(va.c_2 error) {
    }

    @Override
    public final void b(va.b_2 snapshot) {
        va.a_2 children = snapshot.c();
        while(children.r.hasNext()) {
            // Each child entry is wrapped in its own snapshot.
            ib.m_2 entry = (ib.m_2)children.r.next();
            va.f_2 reference = children.s.b.e(entry.a.r);
            ib.i_2 node = ib.i_2.g(entry.b);
            va.b_2 child = new va.b_2(reference, node);
            ValueHolder collectionData = new ValueHolder();
            // The name comes from a static field shared across activity instances, not from
            // this.activity; "Ocean" and "ocean" match, but "Ocea" does not.
            String videoName = FavVideoDetailActivity.videoName.toLowerCase();
            Object nameValue = child.a("name").d();
            String childName = nameValue.toString().toLowerCase();
            if(videoName.equals(childName)) {
                collectionData.second = FieldReader.read(child, "url");
                collectionData.first = FieldReader.read(child, "name");
                collectionData.third = FieldReader.read(child, "now");
                collectionData.fourth = FieldReader.read(child, "desc");
                collectionData.fifth = FieldReader.read(child, "thumb");
                List list = this.items;
                list.add(collectionData);
            }
        }

        List list = this.items;
        Context context = this.activity.getApplicationContext();

        // A fresh adapter replaces the previous one on each delivery.
        CollectionAdapter collectionAdapter = new CollectionAdapter(context, list);

        this.recyclerView.setAdapter(collectionAdapter);
    }
}
