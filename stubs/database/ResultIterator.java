// Stand-in for the Firebase Realtime Database (not served here): the Iterable that
// DataSnapshot.getChildren() returns, under an invented name.
package database;

import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tree.RecordEntry;
import tree.RecordPayload;

public final class ResultIterator implements Iterable<QueryResult> {
    /** The children as RecordEntry (key and node), in order. */
    public final Iterator<RecordEntry> iterator;
    /** The result whose children these are. */
    public final QueryResult parent;

    public ResultIterator(QueryResult parent) {
        this.parent = parent;
        List<RecordEntry> entries = new ArrayList<>();
        for (DataSnapshot child : parent.snapshot.getChildren()) {
            entries.add(new RecordEntry(child.getKey(), child));
        }
        this.iterator = entries.iterator();
    }

    @Override
    public Iterator<QueryResult> iterator() {
        List<QueryResult> children = new ArrayList<>();
        for (DataSnapshot child : parent.snapshot.getChildren()) {
            children.add(new QueryResult(parent.reference.child(child.getKey()), RecordPayload.from(child)));
        }
        return children.iterator();
    }
}
