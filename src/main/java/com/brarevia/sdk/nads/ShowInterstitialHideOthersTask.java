/*
 * Shows an interstitial adapter's ad for a page when run. It first stores the page on the
 * adapter's ad data, then can have the manager hide other ads.
 */
package com.brarevia.sdk.nads;

import com.brarevia.sdk.ads.model.AdBase;
import com.brarevia.sdk.nads.ad.AdAdapter;
import com.brarevia.sdk.nads.ad.InterstitialAdAdapter;

import unnamed.Logger;

public class ShowInterstitialHideOthersTask implements Runnable {

    public final AdManager manager;
    public final boolean hideOthers;
    public final AdAdapter adapter;
    public final String page;
    public final AdBase adBase;

    public ShowInterstitialHideOthersTask(AdManager manager, AdAdapter adapter, String page, boolean hideOthers, AdBase adBase) {
        this.manager = manager;
        this.adapter = adapter;
        this.page = page;
        this.hideOthers = hideOthers;
        this.adBase = adBase;
    }

    @Override
    public void run() {
        try {
            adapter.getAdData().page = page;
            if(hideOthers) {
                // mutexHide gets the given adBase, not the adapter's own ad data.
                manager.mutexHide(adBase);
            }
            ((InterstitialAdAdapter)adapter).show(page);
        } catch(Exception exception) {
            // Any failure is logged, not thrown, including a ClassCastException when the adapter
            // is not an InterstitialAdAdapter.
            Logger.error(exception);
        }
    }
}
