// Stand-in for the Firebase Realtime Database (not served here): DatabaseReference/Query under an
// invented name; a va.f_2 with the names its callers use.
package database;

import com.google.firebase.database.Query;

public final class ApiObject extends va.f_2 {
    public ApiObject(Query query) {
        super(query);
    }

    public ApiObject child(String path) {
        return new ApiObject(query.getRef().child(path));
    }

    public ApiObject orderBy(String key) {
        return new ApiObject(query.orderByChild(key));
    }

    /** addValueEventListener; takes a ResultListener or a va.s_2. */
    public void addListener(va.s_2 listener) {
        c(listener);
    }

    /** removeEventListener; stops a listener that addListener registered here. */
    public void removeListener(va.s_2 listener) {
        f(listener);
    }
}
