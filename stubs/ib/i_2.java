// Stand-in for the Firebase Realtime Database (not served here): an indexed node (IndexedNode)
// under its R8 name, the node part of a va.b_2.
package ib;

import com.google.firebase.database.DataSnapshot;

public class i_2 {
    /** The node, carried as the core snapshot of that place. */
    public final DataSnapshot node;

    protected i_2(DataSnapshot node) {
        this.node = node;
    }

    /** from(node) */
    public static i_2 g(DataSnapshot node) {
        return new i_2(node);
    }
}
