// Stand-in for the Firebase Realtime Database (not served here): DataSnapshot under its R8 name,
// handing on to com.google.firebase.database.DataSnapshot.
package va;

import com.google.firebase.database.DataSnapshot;

public class b_2 {
    /** Its reference. */
    public final f_2 b;
    /** The core snapshot this hands on to. */
    public final DataSnapshot snapshot;

    public b_2(f_2 ref, ib.i_2 node) {
        this.b = ref;
        this.snapshot = node.node;
    }

    /** child(key) */
    public b_2 a(String key) {
        return new b_2(b.e(key), ib.i_2.g(snapshot.child(key)));
    }

    /** exists() */
    public boolean b() {
        return snapshot.exists();
    }

    /** getChildren() */
    public a_2 c() {
        return new a_2(this);
    }

    /** getValue() */
    public Object d() {
        return snapshot.getValue();
    }

    /** hasChildren() */
    public boolean e() {
        return snapshot.hasChildren();
    }
}
