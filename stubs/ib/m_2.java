// Stand-in for the Firebase Realtime Database (not served here): a named child node (NamedNode)
// under its R8 name, as va.a_2 hands it out.
package ib;

import com.google.firebase.database.DataSnapshot;

public final class m_2 {
    /** The child's key (ChildKey): its name is r. */
    public static final class Key {
        public final String r;

        public Key(String name) {
            this.r = name;
        }
    }

    public final Key a;
    /** The child's node, carried as the core snapshot of that child. */
    public final DataSnapshot b;

    public m_2(String key, DataSnapshot node) {
        this.a = new Key(key);
        this.b = node;
    }
}
