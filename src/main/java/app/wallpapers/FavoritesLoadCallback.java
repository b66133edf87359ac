/*
 * Collects favorites whose name equals FavDetailActivity.itemCopyright, ignoring case, and shows
 * them with a CollectionAdapter. b walks the delivered children and rebuilds each as a va.b_2. It
 * copies url, name, now, desc and thumb into a ValueHolder through FieldReader. a ignores errors.
 */
package app.wallpapers;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ralneza.gazeo.FavDetailActivity;

import java.util.ArrayList;
import java.util.List;

public final class FavoritesLoadCallback implements va.s_2 {
    public final FavDetailActivity activity;
    /**
     * This is the caller's list. b appends to it without clearing, so a second delivery adds the
     * matching entries again.
     */
    public final List favoriteItems;
    public final RecyclerView recyclerView;

    public FavoritesLoadCallback(FavDetailActivity activity, ArrayList list, RecyclerView rv) {
        this.activity = activity;
        this.favoriteItems = list;
        this.recyclerView = rv;
    }

    @Override
    public final void b(va.b_2 results) {
        va.a_2 resultIterator = results.c();
        while (resultIterator.r.hasNext()) {
            ib.m_2 recordEntry = (ib.m_2) resultIterator.r.next();
            va.f_2 childRef = resultIterator.s.b.e(recordEntry.a.r);
            ib.i_2 recordPayload = ib.i_2.g(recordEntry.b);
            va.b_2 queryResult = new va.b_2(childRef, recordPayload);
            ValueHolder valueHolder = new ValueHolder();
            // Whole-string equality after lower-casing: "Summer" matches "summer" but not
            // "summer2".
            if (FavDetailActivity.itemCopyright.toLowerCase().equals(queryResult.a("name").d().toString().toLowerCase())) {
                // Note the mapping: url goes to second and name goes to first.
                valueHolder.second = util.FieldReader.read(queryResult, "url");
                valueHolder.first = util.FieldReader.read(queryResult, "name");
                valueHolder.third = util.FieldReader.read(queryResult, "now");
                valueHolder.fourth = util.FieldReader.read(queryResult, "desc");
                valueHolder.fifth = util.FieldReader.read(queryResult, "thumb");
                favoriteItems.add(valueHolder);
            }
        }
        List items = favoriteItems;
        FavDetailActivity activity = this.activity;
        Context context = activity.getApplicationContext();
        CollectionAdapter adapter = new CollectionAdapter(context, items);
        // A new adapter is installed after every delivery, even when no entry matched.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void a(va.c_2 errorInfo) {
    }

}
