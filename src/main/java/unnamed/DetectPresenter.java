package unnamed;

import android.content.Intent;

/**
 * Face detection on camera frames and gallery picks. The plain methods serve the aging feature;
 * the "Two" ones every other feature.
 */
public interface DetectPresenter extends MvpPresenter<DetectView> {
    void init();

    void detectFrame(byte[] data, int rotation, boolean isFront);

    void detectFrameTwo(byte[] data, int rotation, boolean isFront);

    void detectImage(Intent data);

    void detectImageTwo(Intent data);
}
