// Stand-in for the Firebase Realtime Database (not served here): a read of one place in the tree,
// optionally ordered by a child.
package com.google.firebase.database;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    /** The child path the children are sorted by, or null for key order. */
    final String orderBy;

    Query(FirebaseDatabase database, List<String> path, String orderBy) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
    }

    public Query orderByChild(String path) {
        Tree.split(path);
        return new Query(database, this.path, path);
    }

    /** Called now with the current value, and again whenever a write changes it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener, false);
        return listener;
    }

    /** Stops a listener that addValueEventListener registered at this place. */
    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(this, listener);
    }

    /** Called once with the current value. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addListener(this, listener, true);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }
}
