package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Holds the fragment manager and callback from loadAd until the interstitial either closes or
 * is not shown.
 */
public class LoadCallback implements InterstitialListener {
    public final FragmentManager fragmentManager;
    public final AdCallback callback;
    public final AdController controller;

    public LoadCallback(AdController adController, AdCallback adCallback, FragmentManager fragmentManager) {
        this.controller = adController;
        this.callback = adCallback;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onAdClosed() {
        AdDialogManager.getInstance().setDialogListener(new DialogCallback(this));
    }

    @Override
    public void onAdNotShown() {
        // The callback is optional.
        if (this.callback != null) {
            this.callback.onClosed();
        }
    }
}
