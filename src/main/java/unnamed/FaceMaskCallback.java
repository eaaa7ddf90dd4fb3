package unnamed;

import android.graphics.Bitmap;

/**
 * Result of BeautyFaceDetector.detectFaces: the source with its face-masked copy, or an error code
 * (-1 no usable face, -2 the face is turned too far sideways).
 */
public interface FaceMaskCallback {
    void onError(int errorCode);

    void onMaskApplied(Bitmap source, Bitmap masked);
}
