/*
 * Marks the manager's configuration initialized, then asks it to cache five ad types, each with
 * the reason "initDataConfig". Interstitial and video each get a bidding-configuration check right
 * after their cache call.
 */
package com.brarevia.sdk.nads;

public class StartCachingTask implements Runnable {
    public final AdManager adManager;

    public StartCachingTask(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {
        AdManager.setConfigInitialized(this.adManager, true);
        this.adManager.cache("banner", "initDataConfig");
        this.adManager.cache("interstitial", "initDataConfig");
        this.adManager.isConfigurationBidding("interstitial");
        this.adManager.cache("video", "initDataConfig");
        this.adManager.isConfigurationBidding("video");
        this.adManager.cache("native", "initDataConfig");
        this.adManager.cache("offerwall", "initDataConfig");
    }
}
