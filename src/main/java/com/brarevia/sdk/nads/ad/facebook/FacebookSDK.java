/*
 * Starts the Audience Network SDK once and logs the outcome reported through an init listener,
 * calling initialize again if that outcome is a failure.
 */
package com.brarevia.sdk.nads.ad.facebook;

import com.facebook.ads.AudienceNetworkAds;

import unnamed.AdContextHolder;
import unnamed.Logger;

public class FacebookSDK {

    /**
     * init ad
     */
    public static void initAd() {
        try {
            // Returns early when the SDK is already initialized, so repeated calls do nothing.
            if (AudienceNetworkAds.isInitialized(AdContextHolder.context)) {
                Logger.debug("FacebookSDK", "initAd", null, "facebook Has been loaded!");
                return;
            }
            AudienceNetworkAds.initialize(AdContextHolder.context);
            // A second initialization is started here with a listener attached, so the result can
            // be logged.
            AudienceNetworkAds
                    .buildInitSettings(AdContextHolder.context)
                    .withInitListener(new AudienceNetworkAds.InitListener() {
                        @Override
                        public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                            // On a failed result, the plain initialize call is repeated once for
                            // each such callback.
                            if (!initResult.isSuccess()) {
                                AudienceNetworkAds.initialize(AdContextHolder.context);
                            }
                            if (Logger.isDebug()){Logger.debug("FacebookSDK onInitialized initResult: " + initResult.getMessage());}
                        }
                    }).initialize();
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
