/*
 * Handler on a given Looper that turns message codes into an ad type and runs the manager's bid
 * check for that type.
 */
package com.brarevia.sdk.nads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import unnamed.Logger;

public class CheckBiddingHandler extends Handler {

    public final AdManager manager;

    public CheckBiddingHandler(AdManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        String type = "";
        switch(message.what) {
            case 1:
                Logger.debug("AdManager", "intersitial", null, "检测比价...fbiddingInterstitial");
                type = "interstitial";
                break;
            case 2:
                Logger.debug("AdManager", "video", null, "检测比价...fbiddingVideo");
                type = "video";
                break;
        }
        // Codes 1 and 2 map to "interstitial" and "video". Any other code still calls
        // checkFBidding, with an empty type.
        manager.checkFBidding(type);
    }
}
