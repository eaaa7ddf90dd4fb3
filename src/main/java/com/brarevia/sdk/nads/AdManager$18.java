package com.brarevia.sdk.nads;

import com.brarevia.sdk.nads.manager.BannerManager;

/**
 * Shows the banner through BannerManager. The manager argument is unused.
 */
public class AdManager$18 implements Runnable {
    public AdManager$18(final AdManager manager) {
    }

    @Override
    public void run() {
        BannerManager.getInstance().showBanner();
    }
}
