// Stand-in for Firebase ML Kit Vision (com.google.firebase.ml.vision.common): an image handed to a
// detector; it wraps the bitmap the detector reads its pixels from.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

public class FirebaseVisionImage {
    private final Bitmap bitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        return new FirebaseVisionImage(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
