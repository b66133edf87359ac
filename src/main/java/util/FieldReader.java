package util;

/**
 * The app's field helper (an R8 outline of snapshot.child(key).getValue().toString()). A missing
 * field throws NullPointerException, as the callers expect.
 */
public final class FieldReader {
    private FieldReader() {
    }

    public static String b(va.b_2 record, String key) {
        return record.a(key).d().toString();
    }

    public static String read(va.b_2 record, String key) {
        return b(record, key);
    }
}
