// Stand-in for the Firebase Realtime Database (not served here): DatabaseReference and Query
// under their R8 name, handing on to com.google.firebase.database.Query.
package va;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;

public class f_2 {
    /** The reference or ordered query this hands on to. */
    public final Query query;

    public f_2(Query query) {
        this.query = query;
    }

    /** The reference at path in repo (a database from ab.c0_2). */
    public f_2(FirebaseDatabase repo, ab.m_2 path) {
        this(repo.getReference(path.toString()));
    }

    /** child(path) */
    public f_2 e(String path) {
        return new f_2(query.getRef().child(path));
    }

    /** orderByChild(key) */
    public f_2 d(String key) {
        return new f_2(query.orderByChild(key));
    }

    /** addValueEventListener(listener) */
    public void c(s_2 listener) {
        query.addValueEventListener(valueListener(listener));
    }

    /** removeEventListener(listener) */
    public void f(s_2 listener) {
        query.removeEventListener(valueListener(listener));
    }

    /** addListenerForSingleValueEvent(listener) */
    public void b(s_2 listener) {
        query.addListenerForSingleValueEvent(valueListener(listener));
    }

    /** runTransaction(handler); the handler's a() is onComplete without its parameters. */
    public void g(final r_2.a_2 handler) {
        query.getRef().runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData currentData) {
                return handler.b(new l_2(currentData)).result;
            }

            @Override
            public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
                handler.a();
            }
        });
    }

    /** The listener as a ValueEventListener; two made from the same listener are equal. */
    private static ValueEventListener valueListener(final s_2 listener) {
        return new Listening(listener);
    }

    private static final class Listening implements ValueEventListener {
        final s_2 listener;

        Listening(s_2 listener) {
            this.listener = listener;
        }

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            listener.b(new b_2(new f_2(snapshot.getRef()), ib.i_2.g(snapshot)));
        }

        @Override
        public void onCancelled(DatabaseError error) {
            listener.a(new c_2(error));
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Listening && ((Listening) other).listener == listener;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener);
        }
    }
}
