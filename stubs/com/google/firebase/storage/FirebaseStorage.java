// Stand-in for Firebase Storage's FirebaseStorage (not served). The app only asks for the root
// reference and discards it, so no bucket or file access is made.
package com.google.firebase.storage;

public final class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** The root reference. */
    public StorageReference getReference() {
        return new StorageReference();
    }
}
