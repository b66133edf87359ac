// Stand-in for the Firebase Realtime Database (not served here): a place in the tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null);
    }

    /** The reference at path ('/' separated) below this one. */
    public DatabaseReference child(String path) {
        List<String> childPath = new ArrayList<>(this.path);
        childPath.addAll(Tree.split(path));
        return new DatabaseReference(database, childPath);
    }

    /** The last part of the path, or null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Runs handler on the current value; onComplete follows on the main looper. */
    public void runTransaction(Transaction.Handler handler) {
        database.runTransaction(this, handler);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
