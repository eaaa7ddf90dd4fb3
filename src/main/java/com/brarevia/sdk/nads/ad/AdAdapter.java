package com.brarevia.sdk.nads.ad;

import com.brarevia.sdk.ads.model.AdBase;
import com.brarevia.sdk.nads.listener.AdsListener;

/**
 * One network's ad of one type. The SDK core sets adData and adsListener before loadAd.
 */
public abstract class AdAdapter {
    public AdBase adData;
    public String adId;
    public boolean ready;
    public boolean loading;
    public AdsListener adsListener;

    public void loadAd() {
    }

    public AdBase getAdData() {
        return adData;
    }

    public abstract boolean isReady();

    public abstract String getName();

    public void onDestroy() {
        ready = false;
        loading = false;
    }
}
