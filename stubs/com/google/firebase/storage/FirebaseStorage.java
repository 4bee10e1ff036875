// Replacement for Firebase storage: references into the app's bucket on the storage host.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    private final String bucket;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            // The real bucket comes from Firebase options, not the package name.
            instance = new FirebaseStorage(FirebaseApp.getInstance().getApplicationContext().getPackageName() + ".appspot.com");
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(bucket, "");
    }
}
