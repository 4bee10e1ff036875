// Replacement for a Firebase storage reference: a path in a bucket that a file can be uploaded to.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class StorageReference {
    private final String bucket;
    private final String path;

    StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(bucket, path.isEmpty() ? child : path + "/" + child);
    }

    public UploadTask putFile(Uri uri) {
        // Only file URIs work; the real putFile also reads content URIs.
        return new UploadTask(bucket, path, new File(uri.getPath()));
    }
}
