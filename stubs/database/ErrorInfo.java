// Stand-in for the Firebase Realtime Database (not served here): DatabaseError under an invented name.
package database;

public final class ErrorInfo {
    /** getMessage() */
    public final String message;

    public ErrorInfo(String message) {
        this.message = message;
    }
}
