/*
 * Takes all its behaviour from BasePresenter and only fixes the view type to MvpView.
 */
package unnamed;

public class SplashPresenterImpl extends BasePresenter<MvpView> implements SplashPresenter {
}
