/*
 * Like ShowBannerTask but also captures a ratio; run hands activity, position and ratio to the
 * three-argument showBanner.
 */
package com.brarevia.sdk.nads;

import android.app.Activity;

import com.brarevia.sdk.nads.manager.BannerManager;

/**
 * Defers showBanner with position and ratio.
 */
public class ShowBannerWithRatioTask implements Runnable {
    public final Activity activity;
    public final float ratio;
    public final int position;

    /**
     * The parameters come as position then ratio, the same order the showBanner call uses.
     */
    public ShowBannerWithRatioTask(Activity activity, int position, float ratio) {
        this.activity = activity;
        this.position = position;
        this.ratio = ratio;
    }

    @Override
    public void run() {
        BannerManager.getInstance().showBanner(this.activity, this.position, this.ratio);
    }
}
