package unnamed;

import android.graphics.Bitmap;

/**
 * The aging result screen as PosterExportPresenter sees it: what to export and where the result
 * goes.
 */
public interface PosterView extends MvpView {
    void showLoadingDialog(int messageRes, boolean cancelable);

    void dismissLoadingDialog();

    void showProgressDialog(int messageRes);

    void setProgress(int progress, int total);

    void dismissProgressDialog();

    int getYear();

    long getUpdateTime();

    /** The picture that is saved as the poster. */
    Bitmap getPosterBitmap();

    /** The young face the video starts from. */
    Bitmap getStartFrame();

    /** The aged face the video ends on. */
    Bitmap getEndFrame();

    /** Called with the saved file's path when a picture or video has been saved. */
    void showResult(String path);

    /** Called with the video's path to share it to the app chosen by type. */
    void shareResult(int type, String path);
}
