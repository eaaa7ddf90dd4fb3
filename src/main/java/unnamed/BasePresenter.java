package unnamed;

/** Holds the view that the screen attached. */
public abstract class BasePresenter<V> implements MvpPresenter<V> {
    public V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
