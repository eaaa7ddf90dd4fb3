// Stand-in for Firebase ML Kit Vision (com.google.firebase.ml.vision.common): a point in image
// pixel coordinates, as the face detector stand-in reports landmarks and contours.
package com.google.firebase.ml.vision.common;

public class FirebaseVisionPoint {
    private final Float x;
    private final Float y;

    public FirebaseVisionPoint(Float x, Float y) {
        this.x = x;
        this.y = y;
    }

    public Float getX() {
        return x;
    }

    public Float getY() {
        return y;
    }
}
