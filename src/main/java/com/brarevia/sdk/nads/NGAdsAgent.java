/*
 * Static entry points that hand off to the AdConfigService and AdManager singletons, so callers
 * never touch those singletons directly.
 */
package com.brarevia.sdk.nads;

import android.app.Activity;
import android.content.Context;

import com.brarevia.sdk.nads.service.AdConfigService;

/**
 * Starts the mediation core once consent is settled.
 */
public final class NGAdsAgent {
    /**
     * The context argument is not used here; only the config service's initData runs.
     */
    public static void initData(Context context) {
        AdConfigService.getInstance().initData();
    }

    public static void onCreate(Activity activity) {
        AdManager.getInstance().start(activity);
    }
}
