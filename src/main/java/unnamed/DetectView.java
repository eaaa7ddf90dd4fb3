package unnamed;

import android.graphics.Bitmap;

/** The screen that face detection reports to. */
public interface DetectView extends MvpView {
    void showLoadingDialogFragment();

    void dismissLoadingDialogFragment();

    void setDetectError();

    void setDetectImage(Bitmap originalBitmap, Bitmap croppedBitmap);

    void setDetectImageTwo(Bitmap croppedBitmap);
}
