package unnamed;

/**
 * Result of BeautyFaceDetector.detectFaceExists: whether the frame holds a face.
 */
public interface CameraCallback {
    void onResult(boolean processed);
}
