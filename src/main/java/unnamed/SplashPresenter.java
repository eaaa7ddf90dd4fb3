package unnamed;

public interface SplashPresenter extends SelectionBase<PosterViewBase> {
}
