/*
 * Collects the children whose name equals the static VideoDetailActivity.videoName, ignoring case,
 * into the caller's list as ValueHolder entries read via FieldReader, then sets a new
 * CollectionAdapter over that list on the given RecyclerView. The adapter is set once, after every
 * child has been checked, even if no child matched. Errors passed to a() are ignored.
 */
package app.wallpapers;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import util.FieldReader;

import com.ralneza.gazeo.VideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

public final class VideoDetailLoadCallback implements va.s_2 {
    public final VideoDetailActivity activity;
    /**
     * Caller-owned list; matches are appended to it without clearing, and it backs the adapter.
     */
    public final List items;
    public final RecyclerView recyclerView;

    public VideoDetailLoadCallback(VideoDetailActivity videoDetailActivity, ArrayList list, RecyclerView view) {
        this.activity = videoDetailActivity;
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
            // Read from a static field, so every instance compares against the same name; "Forest"
            // matches "FOREST" but not "Forests".
            String videoName = VideoDetailActivity.videoName.toLowerCase();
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

        // Each delivery builds a fresh adapter on the same list.
        CollectionAdapter collectionAdapter = new CollectionAdapter(context, list);

        this.recyclerView.setAdapter(collectionAdapter);
    }
}
