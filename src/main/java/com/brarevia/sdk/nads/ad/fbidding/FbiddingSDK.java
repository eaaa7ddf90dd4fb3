/*
 * Initializes the Audience Network SDK and the bidding kit from the shared AdContextHolder
 * context, and returns after only a log line when the network already reports itself initialized.
 * It first calls both init methods directly, then initializes again through a settings builder
 * whose listener repeats both calls if the result reports failure. Exceptions thrown while doing
 * this are printed and logged instead of reaching the caller.
 */
package com.brarevia.sdk.nads.ad.fbidding;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.biddingkit.bridge.BiddingKit;

import unnamed.AdContextHolder;
import unnamed.Logger;

public class FbiddingSDK {

    public static void initAd() {
        try {
            if(AudienceNetworkAds.isInitialized(AdContextHolder.context)) {
                Logger.debug("FbiddingSDK", "initAd", null, "FbiddingSDK isInitialized Has been loaded!");
                return;
            }
            AudienceNetworkAds.initialize(AdContextHolder.context);
            BiddingKit.init(AdContextHolder.context.getApplicationContext());
            AudienceNetworkAds.buildInitSettings(AdContextHolder.context)
                    .withInitListener(new AudienceNetworkAds.InitListener() {
                        @Override
                        public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                            // 初始化失败时重新初始化，message日志可用来查看失败原因或确认是否初始化成功
                            if(!initResult.isSuccess()) {
                                // A failed result triggers one more direct initialization of both
                                // libraries; the outcome of that retry is not checked.
                                AudienceNetworkAds.initialize(AdContextHolder.context);
                                BiddingKit.init(AdContextHolder.context.getApplicationContext());
                            }
                            if(Logger.isDebug()) Logger.info("FacebookSDK onInitialized initResult: " + initResult.getMessage());
                        }
                    })
                    .initialize();
            if(Logger.isDebug()) BiddingKit.setDebugBuild(true);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e);
        }
    }
}
