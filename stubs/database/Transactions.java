// Stand-in for the Firebase Realtime Database (not served here): Transaction under a second
// invented name. A TransactionCallback is a va.r_2.a_2, so va.f_2.g and remote.ApiObject run it.
package database;

public final class Transactions {
    private Transactions() {
    }

    /** Transaction.Handler: apply = doTransaction, onComplete = onComplete without parameters. */
    public interface TransactionCallback extends va.r_2.a_2 {
        TransactionResult apply(Transaction transaction);

        void onComplete();

        @Override
        default va.r_2.b_2 b(va.l_2 currentData) {
            return apply(new Transaction(currentData.data));
        }

        @Override
        default void a() {
            onComplete();
        }
    }

    /** Transaction.Result */
    public static final class TransactionResult extends va.r_2.b_2 {
        TransactionResult(va.r_2.b_2 result) {
            super(result.result);
        }
    }

    public static TransactionResult success(Transaction transaction) {
        return new TransactionResult(va.r_2.a(new va.l_2(transaction.data)));
    }
}
