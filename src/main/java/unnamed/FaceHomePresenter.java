package unnamed;

public class FaceHomePresenter extends BasePresenter<PosterViewBase> implements HomePresenter {
}
