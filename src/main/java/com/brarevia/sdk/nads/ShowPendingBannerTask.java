package com.brarevia.sdk.nads;

import com.brarevia.sdk.nads.manager.BannerManager;

/**
 * Shows the banner through BannerManager. The manager argument is unused.
 */
public class ShowPendingBannerTask implements Runnable {
    public ShowPendingBannerTask(final AdManager manager) {
    }

    @Override
    public void run() {
        BannerManager.getInstance().showBanner();
    }
}
