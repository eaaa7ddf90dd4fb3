package unnamed;

/**
 * FaceHomeFragment's presenter contract. The screen asks nothing of it.
 */
public interface HomePresenter extends MvpPresenter<MvpView> {
}
