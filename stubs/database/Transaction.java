// Stand-in for the Firebase Realtime Database (not served here): MutableData under an invented
// name, handing on to com.google.firebase.database.MutableData.
package database;

import com.google.firebase.database.MutableData;

public final class Transaction {
    public final MutableData data;

    public Transaction(MutableData data) {
        this.data = data;
    }

    /** getValue(): a stored whole number is an Integer. */
    public Object getValue() {
        return data.getValue();
    }

    public void setValue(Object value) {
        data.setValue(value);
    }

    /** getValue(), for display. */
    public Object getData() {
        return data.getValue();
    }
}
