// Stand-in for the Firebase Realtime Database (not served here): Validation under its R8 name.
package db;

import com.google.firebase.database.FirebaseDatabase;

public final class j_2 {
    private j_2() {
    }

    /** validateRootPathString(path): throws IllegalArgumentException for a bad path. */
    public static void b(String path) {
        FirebaseDatabase.getInstance().getReference(path);
    }
}
