package unnamed;

/**
 * Result of one interstitial request: the ad was shown and has closed, or no ad was shown.
 */
public interface InterstitialListener {
    void onAdClosed();

    void onAdNotShown();
}
