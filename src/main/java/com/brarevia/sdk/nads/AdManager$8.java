package com.brarevia.sdk.nads;

import com.brarevia.sdk.nads.manager.BannerManager;

public class AdManager$8 implements Runnable {
    public final AdManager adManager;

    public AdManager$8(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {
        // The banner view is removed before AdManager's banner state is reset.
        BannerManager.getInstance().removeBanner();
        AdManager.resetAdState(this.adManager, "banner");
    }
}
