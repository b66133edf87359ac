// Stand-in for the Firebase Realtime Database (not served here): the Iterable that
// DataSnapshot.getChildren() returns, under its R8 name.
package va;

import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class a_2 implements Iterable<b_2> {
    /** The children as ib.m_2 entries (key and node), in order. */
    public final Iterator<ib.m_2> r;
    /** The snapshot whose children these are. */
    public final b_2 s;

    public a_2(b_2 parent) {
        this.s = parent;
        List<ib.m_2> entries = new ArrayList<>();
        for (DataSnapshot child : parent.snapshot.getChildren()) {
            entries.add(new ib.m_2(child.getKey(), child));
        }
        this.r = entries.iterator();
    }

    @Override
    public Iterator<b_2> iterator() {
        List<b_2> children = new ArrayList<>();
        for (DataSnapshot child : s.snapshot.getChildren()) {
            children.add(new b_2(s.b.e(child.getKey()), ib.i_2.g(child)));
        }
        return children.iterator();
    }
}
