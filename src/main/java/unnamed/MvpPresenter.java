package unnamed;

/** A presenter that works for one view at a time. */
public interface MvpPresenter<V> {
    void attachView(V view);

    void detachView();
}
