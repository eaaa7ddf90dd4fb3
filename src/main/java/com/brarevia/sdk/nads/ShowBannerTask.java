package com.brarevia.sdk.nads;

import android.app.Activity;

import com.brarevia.sdk.nads.manager.BannerManager;

/**
 * Defers showBanner with a fixed activity and position. The AdManager argument is not stored.
 */
public class ShowBannerTask implements Runnable {
    public final Activity activity;
    public final int position;

    public ShowBannerTask(AdManager adManager, Activity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void run() {
        BannerManager.getInstance().showBanner(this.activity, this.position);
    }
}
