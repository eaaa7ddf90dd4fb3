package com.brarevia.sdk.nads.model;

import com.brarevia.sdk.ads.model.AdBase;
import com.facebook.ads.Ad;
import com.facebook.biddingkit.gen.BidWithNotification;

/**
 * One bid received for an ad, and the network ad loaded for it once the bid won.
 */
public class BidResponseAdBean {
    /** A bid is good for 30 minutes, a loaded bid ad for 60. */
    public static final long RESPONSE_TIMEOUT = 30 * 60 * 1000L;
    public static final long AD_LOADED_TIMEOUT = 60 * 60 * 1000L;

    public final AdBase adData;
    public final long responseTime;
    public final BidWithNotification bidResponse;
    public Ad ad;
    public long adLoadedTime;

    public BidResponseAdBean(AdBase adData, long responseTime, BidWithNotification bidResponse) {
        this.adData = adData;
        this.responseTime = responseTime;
        this.bidResponse = bidResponse;
    }

    public double getPrice() {
        return bidResponse.getPrice();
    }

    public boolean isResponseTimeOut() {
        return System.currentTimeMillis() - responseTime > RESPONSE_TIMEOUT;
    }

    public boolean isAdLoadedTimeOut() {
        return adLoadedTime > 0 && System.currentTimeMillis() - adLoadedTime > AD_LOADED_TIMEOUT;
    }
}
