// Stand-in for the Firebase Realtime Database (not served here): the value a transaction changes.
package com.google.firebase.database;

public class MutableData {
    Object value;

    MutableData(Object value) {
        this.value = value;
    }

    /** A stored whole number comes back as Integer (Long when too big for int). */
    public Object getValue() {
        return Tree.copy(value);
    }

    public <T> T getValue(Class<T> type) {
        return Tree.convert(value, type);
    }

    public void setValue(Object value) {
        this.value = Tree.normalize(value);
    }

    @Override
    public String toString() {
        return "MutableData { value = " + value + " }";
    }
}
