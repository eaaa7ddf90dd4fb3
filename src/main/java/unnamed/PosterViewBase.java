package unnamed;

import android.content.Context;

import io.reactivex.disposables.Disposable;

/** What every screen offers its presenter. */
public interface PosterViewBase {
    Context getContext();

    void addDisposable(Disposable disposable);
}
