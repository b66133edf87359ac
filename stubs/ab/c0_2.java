// Stand-in for the Firebase Realtime Database (not served here): RepoManager under its R8 name.
// Every database has one repo, the in-memory tree of com.google.firebase.database.
package ab;

import com.google.firebase.database.FirebaseDatabase;

public final class c0_2 {
    private c0_2() {
    }

    /** createRepo(config, database): the database itself holds the tree. */
    public static FirebaseDatabase a(String config, FirebaseDatabase database) {
        return database;
    }
}
