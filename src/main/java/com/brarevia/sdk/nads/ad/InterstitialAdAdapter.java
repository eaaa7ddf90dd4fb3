/*
 * Interstitial adapters show by page, and page readiness defaults to plain readiness.
 */
package com.brarevia.sdk.nads.ad;

public abstract class InterstitialAdAdapter extends AdAdapter {
    public abstract void show(String page);

    public boolean isReady(String page) {
        return isReady();
    }
}
