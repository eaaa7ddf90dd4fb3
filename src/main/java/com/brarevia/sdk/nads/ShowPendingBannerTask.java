/*
 * Retries with the activity and position BannerManager last stored, returning early without an
 * activity.
 */
package com.brarevia.sdk.nads;

import com.brarevia.sdk.nads.manager.BannerManager;

/**
 * Shows the banner through BannerManager.
 */
public class ShowPendingBannerTask implements Runnable {
    @Override
    public void run() {
        BannerManager.getInstance().showBanner();
    }
}
