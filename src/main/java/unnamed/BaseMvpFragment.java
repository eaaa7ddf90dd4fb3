/*
 * Builds the presenter once when the screen attaches and hands it this screen as its view, then
 * drops the tracked RxJava subscriptions and detaches the presenter when the screen is destroyed.
 * A presenter that is not an MvpPresenter is kept but never attached or detached. The loading
 * dialog lives in the child fragment manager under the tag "loading", so dismissLoadingDialog
 * finds it again by that tag. The progress dialog is held in a field: showProgressDialog creates
 * it, setProgress updates it and dismissProgressDialog clears it.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A feature screen with a presenter: createPresenter's presenter is attached to this screen as its
 * view. Offers the loading and progress dialogs that presenters ask for.
 */
public abstract class BaseMvpFragment<P> extends BaseFragment {
    public P presenter;
    public Activity activity;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ProgressDialog progressDialog;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        // The null check keeps an existing presenter when the screen attaches again, so
        // createPresenter runs only the first time.
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter instanceof MvpPresenter) {
                ((MvpPresenter<Object>) presenter).attachView(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        // clear disposes each subscription added so far but leaves the container usable, unlike
        // dispose.
        disposables.clear();
        if (presenter instanceof MvpPresenter) {
            ((MvpPresenter<?>) presenter).detachView();
        }
        super.onDestroy();
    }

    public abstract P createPresenter();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Closes this screen. */
    public void onClose() {
        pop();
    }

    public void showLoadingDialog(int messageId, boolean cancelable) {
        LoadingDialogFragment dialog = LoadingDialogFragment.newInstance();
        dialog.setCancelable(cancelable);
        dialog.show(getChildFragmentManager(), "loading");
    }

    public void dismissLoadingDialog() {
        LoadingDialogFragment dialog =
                (LoadingDialogFragment) getChildFragmentManager().findFragmentByTag("loading");
        // The lookup gives null when no loading dialog is showing, so calling this twice does
        // nothing the second time.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public void showProgressDialog(int messageId) {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(messageId));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void setProgress(int progress, int total) {
        if (progressDialog != null) {
            progressDialog.setMax(total);
            progressDialog.setProgress(progress);
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
