package unnamed;

import com.google.firebase.ml.vision.face.FirebaseVisionFace;

/**
 * Result of BeautyFaceDetector.detectLandmarks: the first face found, or an error code (-1 the
 * detection failed or there was no bitmap, -2 no face).
 */
public interface FaceDetectListener {
    void onFaceDetected(FirebaseVisionFace face);

    void onError(int errorCode);
}
