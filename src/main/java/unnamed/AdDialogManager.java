package unnamed;

/**
 * After an interstitial has closed, offers one house ad for the install dialog: the listener gets
 * the ad, or hears that there is none (always none once ads were bought away).
 */
public class AdDialogManager {
    public static AdDialogManager instance;

    public static AdDialogManager getInstance() {
        if (instance == null) instance = new AdDialogManager();
        return instance;
    }

    public void setDialogListener(AdDialogListener listener) {
        if (AdManager.getInstance().purchased) {
            listener.onAdEmpty();
            return;
        }
        AdManager.getInstance().loadHomeAd(false, listener);
    }
}
