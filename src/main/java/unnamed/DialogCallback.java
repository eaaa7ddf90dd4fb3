/*
 * Routes the dialog manager's result back to the controller: a loaded ad is shown through
 * showAdDialog using the fragment manager and callback kept in the LoadCallback, and an empty
 * result calls onClosed if a callback was given.
 */
package unnamed;

public class DialogCallback implements AdDialogListener {
    public final LoadCallback loadCallback;

    public DialogCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdLoaded(String packageName, String title, String desc, String iconUrl) {
        loadCallback.controller.showAdDialog(
                loadCallback.fragmentManager,
                loadCallback.callback,
                packageName, title, desc, iconUrl);
    }

    @Override
    public void onAdEmpty() {
        if (this.loadCallback.callback != null) {
            this.loadCallback.callback.onClosed();
        }
    }
}
