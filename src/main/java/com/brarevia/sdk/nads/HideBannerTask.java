/*
 * Runnable that removes the shown banner and resets the manager's banner state.
 */
package com.brarevia.sdk.nads;

import com.brarevia.sdk.nads.manager.BannerManager;

public class HideBannerTask implements Runnable {
    public final AdManager adManager;

    public HideBannerTask(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {
        BannerManager.getInstance().removeBanner();
        AdManager.resetAdState(this.adManager, "banner");
    }
}
