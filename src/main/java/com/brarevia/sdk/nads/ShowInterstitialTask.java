package com.brarevia.sdk.nads;

import com.brarevia.sdk.nads.ad.AdAdapter;
import com.brarevia.sdk.nads.ad.InterstitialAdAdapter;

import unnamed.Logger;

public class ShowInterstitialTask implements Runnable {
    public final AdManager adManager;
    public final AdAdapter adapter;
    public final String page;

    public ShowInterstitialTask(AdManager adManager, AdAdapter adapter, String page) {
        this.adManager = adManager;
        this.adapter = adapter;
        this.page = page;
    }

    @Override
    public void run() {
        // page is set on the ad data first so that mutexHide and show both see it. The cast
        // assumes an InterstitialAdAdapter; a ClassCastException is logged like any
        // other failure.
        try {
            this.adapter.getAdData().page = this.page;
            this.adManager.mutexHide(this.adapter.getAdData());
            ((InterstitialAdAdapter) this.adapter).show(this.page);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
