// Stand-in for Firebase ML Kit Vision (com.google.firebase.ml.vision.common): a point in image
// pixel coordinates, as the face detector stand-in reports landmarks and contours.
package com.google.firebase.ml.vision.common;

public class FirebaseVisionPoint {
    private final Float x;
    private final Float y;
    private final Float z;

    public FirebaseVisionPoint(Float x, Float y, Float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Float getX() {
        return x;
    }

    public Float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "FirebaseVisionPoint{x=" + x + ", y=" + y + "}";
    }
}
