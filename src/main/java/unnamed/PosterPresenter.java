package unnamed;

/**
 * Saves the aging result: the poster as a picture, or the video, which type 0 shows and any
 * other type shares.
 */
public interface PosterPresenter extends MvpPresenter<PosterView> {
    void saveVideo(int type);
    void savePicture();
}
