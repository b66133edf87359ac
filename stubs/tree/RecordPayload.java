// Stand-in for the Firebase Realtime Database (not served here): an indexed node (IndexedNode)
// under an invented name; an ib.i_2, the node part of a database.QueryResult.
package tree;

import com.google.firebase.database.DataSnapshot;

public final class RecordPayload extends ib.i_2 {
    private RecordPayload(DataSnapshot node) {
        super(node);
    }

    public static RecordPayload from(DataSnapshot node) {
        return new RecordPayload(node);
    }
}
