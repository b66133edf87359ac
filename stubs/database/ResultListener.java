// Stand-in for the Firebase Realtime Database (not served here): ValueEventListener under an
// invented name. It is a va.s_2, so the va.f_2 and ApiObject listener methods take it as it is.
package database;

public interface ResultListener extends va.s_2 {
    void onResult(QueryResult result);

    void onError(ErrorInfo error);

    @Override
    default void b(va.b_2 result) {
        onResult(new QueryResult(new ApiObject(result.b.query), tree.RecordPayload.from(result.snapshot)));
    }

    @Override
    default void a(va.c_2 error) {
        onError(new ErrorInfo(error.b));
    }
}
