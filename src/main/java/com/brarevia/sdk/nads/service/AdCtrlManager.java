package com.brarevia.sdk.nads.service;

import com.brarevia.sdk.nads.AdManager;
import com.brarevia.sdk.nads.AdPlatform;

import java.util.HashMap;
import java.util.Map;

/**
 * Show frequency and load permission per ad type.
 */
public final class AdCtrlManager {
    public static AdCtrlManager instance;
    /** A failed ad is not loaded again within this time. */
    public static final long RETRY_INTERVAL = 10 * 1000L;

    public final Map<String, Long> lastShowTime = new HashMap<>();

    public static AdCtrlManager getInstance() {
        if (instance == null) {
            instance = new AdCtrlManager();
        }
        return instance;
    }

    public void resetShowFrequency(String type, String page) {
        lastShowTime.put(type + "_" + page, System.currentTimeMillis());
    }

    /** Whether the network's SDK is in the app. */
    public boolean checkInit(String type, String name) {
        return AdPlatform.isPlatformSdkIn(name);
    }

    /** Whether the ad may load now: not right after a failed load. */
    public boolean checkLoad(String type, String name, String adId) {
        return !AdManager.getInstance().failedRecently(type, name, adId, RETRY_INTERVAL);
    }
}
