// Stand-in for the Firebase Realtime Database (not served here): the value at one place, as read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    /** The node; a query's result keeps its children in the query's order. */
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), Tree.get(node, Tree.split(path)));
    }

    public boolean exists() {
        return node != null;
    }

    public boolean hasChildren() {
        return node instanceof Map && !((Map<?, ?>) node).isEmpty();
    }

    /** The children in order (key order, or the query's order). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    /** String, Integer, Long, Double, Boolean, a Map for an object, or null. */
    public Object getValue() {
        return Tree.copy(node);
    }

    public <T> T getValue(Class<T> type) {
        return Tree.convert(node, type);
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + node + " }";
    }
}
