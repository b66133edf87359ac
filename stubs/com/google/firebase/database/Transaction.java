// Stand-in for the Firebase Realtime Database (not served here): read-modify-write of one place.
package com.google.firebase.database;

public class Transaction {
    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        private final boolean success;
        final Object value;

        private Result(boolean success, Object value) {
            this.success = success;
            this.value = value;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    /** Writes the data's value. */
    public static Result success(MutableData data) {
        return new Result(true, data.value);
    }

    /** Writes nothing. */
    public static Result abort() {
        return new Result(false, null);
    }
}
