/*
 * Runnable that caches one ad type through AdManager.cacheAd. The tag appears only in the debug
 * log line.
 */
package com.brarevia.sdk.nads;

import unnamed.Logger;

public class CacheTask implements Runnable {
    public final AdManager adManager;
    public final String type;
    public final String tag;

    public CacheTask(AdManager adManager, String type, String tag) {
        this.adManager = adManager;
        this.type = type;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            if (Logger.isDebug()) {
                Logger.debug("NGAds_AdManager_[cache]_BaseAgent.HANDLER_type: " + this.type + "_tag: " + this.tag);
            }
            this.adManager.cacheAd(this.type);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
