package unnamed;

public class SplashPresenterImpl extends BasePresenter<PosterViewBase> implements SplashPresenter {
}
