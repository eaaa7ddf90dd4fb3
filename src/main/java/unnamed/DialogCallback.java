package unnamed;

/**
 * Forwards show requests to the controller with the state captured by LoadCallback.
 */
public class DialogCallback implements AdDialogListener {
    public final LoadCallback loadCallback;

    public DialogCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdLoaded(String msg, String buttonText, String title, String hint) {
        loadCallback.controller.showAdDialog(
                loadCallback.fragmentManager,
                loadCallback.callback,
                msg, buttonText, title, hint);
    }

    @Override
    public void onAdEmpty() {
        // The callback is optional, as in LoadCallback.
        if (this.loadCallback.callback != null) {
            this.loadCallback.callback.onClosed();
        }
    }
}
