// Stand-in for the Firebase Realtime Database (not served here): MutableData under its R8 name,
// handing on to com.google.firebase.database.MutableData.
package va;

import com.google.firebase.database.MutableData;

public final class l_2 {
    public final MutableData data;

    public l_2(MutableData data) {
        this.data = data;
    }

    /** getValue() */
    public Object a() {
        return data.getValue();
    }

    /** getValue(): a stored whole number is an Integer, as the callers' casts expect. */
    public Object b() {
        return data.getValue();
    }

    /** setValue(value) */
    public void c(Object value) {
        data.setValue(value);
    }
}
