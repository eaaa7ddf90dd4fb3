package com.brarevia.sdk.nads.ad.smaato;

import android.app.Application;

import com.smaato.sdk.core.SmaatoSdk;

import unnamed.AdContextHolder;

/**
 * Smaato ad ids are "publisherId_adSpaceId".
 */
public final class SmaatoSDK {
    public static boolean isInitSmatto = false;
    public static String publisherId;

    public static void init() {
        // Smaato starts once fetchBidToken has the publisher id.
        if (publisherId == null) {
            return;
        }
        SmaatoSdk.init((Application) AdContextHolder.context.getApplicationContext(), publisherId);
        isInitSmatto = true;
    }

    /** The ad space id of the ad; the publisher id is kept for init. */
    public static String fetchBidToken(String adId) {
        int split = adId.indexOf('_');
        if (split < 0) {
            return adId;
        }
        publisherId = adId.substring(0, split);
        if (!isInitSmatto) {
            init();
        }
        return adId.substring(split + 1);
    }
}
