// Stand-in for the Firebase Realtime Database (not served here): Transaction under its R8 name,
// handing on to com.google.firebase.database.Transaction.
package va;

import com.google.firebase.database.Transaction;

public final class r_2 {
    private r_2() {
    }

    /** Transaction.Handler: b = doTransaction, a = onComplete (R8 dropped its parameters). */
    public interface a_2 {
        b_2 b(l_2 currentData);

        void a();
    }

    /** Transaction.Result */
    public static class b_2 {
        public final Transaction.Result result;

        public b_2(Transaction.Result result) {
            this.result = result;
        }
    }

    /** success(data) */
    public static b_2 a(l_2 data) {
        return new b_2(Transaction.success(data.data));
    }
}
