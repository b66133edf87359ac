/*
 * Fills the caller's list with the children whose name matches the activity's itemName and shows
 * them in the given RecyclerView through a new CollectionAdapter. Each match is copied into a
 * ValueHolder via FieldReader. The adapter is set after every child is checked, even when none
 * matched. Errors passed to a() are ignored.
 */
package app.wallpapers;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import util.FieldReader;

import com.ralneza.gazeo.DetailActivity;

import java.util.ArrayList;
import java.util.List;

public final class DetailLoadCallback implements va.s_2 {
    public final DetailActivity activity;
    /**
     * Owned by the caller; matches are appended to it, and the same list backs the adapter.
     */
    public final List items;
    public final RecyclerView recyclerView;

    public DetailLoadCallback(DetailActivity detailActivity, ArrayList list, RecyclerView view) {
        this.activity = detailActivity;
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
            // Both names are lower-cased before equals, so "Nature" matches "NATURE" while "Nat"
            // does not.
            String itemName = this.activity.itemName.toLowerCase();
            Object nameValue = child.a("name").d();
            String childName = nameValue.toString().toLowerCase();
            if(itemName.equals(childName)) {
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

        // A new adapter is built on each delivery.
        CollectionAdapter collectionAdapter = new CollectionAdapter(context, list);

        this.recyclerView.setAdapter(collectionAdapter);
    }
}
