// Stand-in for the Firebase Realtime Database (not served here): DatabaseReference under an
// invented name; a va.f_2 with the names its callers use.
package remote;

import com.google.firebase.database.Query;

public final class ApiObject extends va.f_2 {
    public ApiObject(Query query) {
        super(query);
    }

    public ApiObject child(String path) {
        return new ApiObject(query.getRef().child(path));
    }

    /** runTransaction(handler) */
    public void runTransaction(va.r_2.a_2 handler) {
        g(handler);
    }
}
