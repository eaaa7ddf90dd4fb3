package unnamed;

public class FaceHomePresenter extends BasePresenter<MvpView> implements HomePresenter {
}
