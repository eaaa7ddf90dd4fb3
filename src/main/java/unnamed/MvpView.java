package unnamed;

import android.content.Context;

import io.reactivex.disposables.Disposable;

/** What every screen offers its presenter. */
public interface MvpView {
    Context getContext();

    void addDisposable(Disposable disposable);
}
