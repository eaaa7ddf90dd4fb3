// Stand-in for Firebase ML Kit Vision (com.google.firebase.ml.vision.face): a face found by the face
// detector stand-in, with the landmarks, contours and smiling probability it measured.
package com.google.firebase.ml.vision.face;

import android.util.SparseArray;

import java.util.Collections;

public class FirebaseVisionFace {
    private final SparseArray<FirebaseVisionFaceLandmark> landmarks = new SparseArray<>();
    private final SparseArray<FirebaseVisionFaceContour> contours = new SparseArray<>();
    private final float smilingProbability;

    FirebaseVisionFace(float smilingProbability) {
        this.smilingProbability = smilingProbability;
    }

    void addLandmark(FirebaseVisionFaceLandmark landmark, int type) {
        landmarks.put(type, landmark);
    }

    void addContour(FirebaseVisionFaceContour contour, int type) {
        contours.put(type, contour);
    }

    /** Null when the landmark was not computed. */
    public FirebaseVisionFaceLandmark getLandmark(int landmarkType) {
        return landmarks.get(landmarkType);
    }

    /** A contour without points when it was not computed. */
    public FirebaseVisionFaceContour getContour(int contourType) {
        FirebaseVisionFaceContour contour = contours.get(contourType);
        return contour != null ? contour : new FirebaseVisionFaceContour(Collections.emptyList());
    }

    /** -1 when classification was not asked for. */
    public float getSmilingProbability() {
        return smilingProbability;
    }
}
