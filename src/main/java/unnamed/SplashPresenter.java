/*
 * Marker interface that ties a presenter type to a plain MvpView and adds no methods.
 */
package unnamed;

public interface SplashPresenter extends MvpPresenter<MvpView> {
}
