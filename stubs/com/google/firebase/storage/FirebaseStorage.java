// Stand-in for Firebase Cloud Storage: stored files are read from the app's assets under
// firebase_storage/ (one local folder serves every bucket).
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {
    private final Context context;
    private final String bucket;

    private FirebaseStorage(Context context, String bucket) {
        this.context = context;
        this.bucket = bucket;
    }

    public static FirebaseStorage getInstance(FirebaseApp app) {
        return new FirebaseStorage(app.getApplicationContext(), "");
    }

    /** url: "gs://bucket" (or a bare bucket name). */
    public static FirebaseStorage getInstance(String url) {
        String bucket = url.startsWith("gs://") ? url.substring(5) : url;
        while (bucket.endsWith("/")) bucket = bucket.substring(0, bucket.length() - 1);
        return new FirebaseStorage(FirebaseApp.getInstance().getApplicationContext(), bucket);
    }

    public StorageReference getReference() {
        return new StorageReference(context, bucket, "");
    }
}
