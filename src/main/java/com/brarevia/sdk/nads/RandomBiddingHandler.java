/*
 * Handler on a given Looper that starts a load on the manager's bidding adapter for the type named
 * by the message code.
 */
package com.brarevia.sdk.nads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarevia.sdk.nads.ad.AdAdapter;

import unnamed.Logger;

public class RandomBiddingHandler extends Handler {

    public final AdManager manager;

    public RandomBiddingHandler(AdManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Codes 1 and 2 map to "interstitial" and "video". Any other code leaves the type null.
        String type = null;
        switch(message.what) {
            case 1:
                Logger.debug("AdManager", "intersitial", null, "开启随机时间load...fbiddingInterstitial");
                type = "interstitial";
                break;
            case 2:
                Logger.debug("AdManager", "video", null, "开启随机时间load...fbiddingVideo");
                type = "video";
                break;
        }
        AdAdapter biddingAdapter = manager.getBiddingAdapter(type);
        // When getBiddingAdapter finds no adapter, the message is dropped without a load.
        if (biddingAdapter == null) {
            return;
        }
        biddingAdapter.loadAd();
    }
}
