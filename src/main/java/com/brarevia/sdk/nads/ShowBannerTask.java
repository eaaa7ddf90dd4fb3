/*
 * Captures an activity and a position when built, so a later run passes those same values to the
 * BannerManager singleton.
 */
package com.brarevia.sdk.nads;

import android.app.Activity;

import com.brarevia.sdk.nads.manager.BannerManager;

/**
 * Defers showBanner with a fixed activity and position.
 */
public class ShowBannerTask implements Runnable {
    public final Activity activity;
    /**
     * Passed through unchanged; what each value means is up to BannerManager.
     */
    public final int position;

    public ShowBannerTask(Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        BannerManager.getInstance().showBanner(this.activity, this.position);
    }
}
