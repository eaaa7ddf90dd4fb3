package com.brarevia.sdk.nads;

import android.app.Activity;

import com.brarevia.sdk.nads.manager.BannerManager;

/**
 * Defers showBanner with position and ratio. The constructor takes the int before the float, and
 * the AdManager argument is not stored.
 */
public class ShowBannerWithRatioTask implements Runnable {
    public final Activity activity;
    public final float ratio;
    public final int position;

    public ShowBannerWithRatioTask(AdManager adManager, Activity activity, int i, float f) {
        this.activity = activity;
        this.position = i;
        this.ratio = f;
    }

    @Override
    public void run() {
        BannerManager.getInstance().showBanner(this.activity, this.position, this.ratio);
    }
}
