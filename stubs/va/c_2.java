// Stand-in for the Firebase Realtime Database (not served here): DatabaseError under its R8 name.
package va;

import com.google.firebase.database.DatabaseError;

public final class c_2 {
    /** getMessage() */
    public final String b;

    public c_2(DatabaseError error) {
        this.b = error.getMessage();
    }
}
