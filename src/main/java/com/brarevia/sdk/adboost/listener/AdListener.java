package com.brarevia.sdk.adboost.listener;

/**
 * Callbacks of the house ad views.
 */
public class AdListener {
    public void onAdError(String error) {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdShow() {
    }

    public void onAdClosed() {
    }
}
