// Stand-in for Firebase Storage's StorageReference (not served). The app never uses one beyond
// getting it, so it has no members.
package com.google.firebase.storage;

public final class StorageReference {
    StorageReference() {
    }
}
