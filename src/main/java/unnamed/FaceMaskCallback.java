package unnamed;

import android.graphics.Bitmap;

import com.belrivio.me.model.bean.BeautyResultBean;

/**
 * Result of BeautyFaceDetector.detectFaces: the source with its face-masked copy, or an error code
 * (-1 no usable face, -2 the face is turned too far sideways). A type 2 request gets the
 * measurement of the face instead.
 */
public interface FaceMaskCallback {
    void onError(int errorCode);

    void onMaskApplied(Bitmap source, Bitmap masked);

    default void onMeasured(BeautyResultBean result) {
    }
}
