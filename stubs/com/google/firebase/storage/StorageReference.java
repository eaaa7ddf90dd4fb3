// Stand-in for Firebase Cloud Storage's StorageReference: a path in a bucket; its bytes come from
// the app's assets under firebase_storage/<path>.
package com.google.firebase.storage;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class StorageReference {
    private final Context context;
    private final String bucket;
    private final String path;

    StorageReference(Context context, String bucket, String path) {
        this.context = context;
        this.bucket = bucket;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.startsWith("/") ? pathString.substring(1) : pathString;
        return new StorageReference(context, bucket, path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    /** Opens the object's bytes; throws if the bucket has no such object. */
    public InputStream getStream() throws IOException {
        return context.getAssets().open("firebase_storage/" + path);
    }

    @Override
    public String toString() {
        return "gs://" + bucket + "/" + path;
    }
}
