// Stand-in for the Firebase Realtime Database (not served here): a named child node (NamedNode)
// under an invented name, as database.ResultIterator hands it out.
package tree;

import com.google.firebase.database.DataSnapshot;

public final class RecordEntry {
    /** The child's key: its name. */
    public static final class Key {
        public final String name;

        public Key(String name) {
            this.name = name;
        }
    }

    public final Key key;
    /** The child's node, carried as the core snapshot of that child. */
    public final DataSnapshot node;

    public RecordEntry(String key, DataSnapshot node) {
        this.key = new Key(key);
        this.node = node;
    }
}
