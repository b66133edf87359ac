// Stand-in for the Firebase Realtime Database (not served here): FirebaseDatabase under an
// invented name, handing on to com.google.firebase.database.FirebaseDatabase.
package remote;

import com.google.firebase.database.FirebaseDatabase;

public final class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** getReference() */
    public ApiObject getRoot() {
        return new ApiObject(FirebaseDatabase.getInstance().getReference());
    }
}
