/*
 * Stores and restores each ad's impression count in the shared storage that AdContextHolder.init
 * creates; until init runs, storage is null and both calls throw NullPointerException.
 */
package com.brarevia.sdk.nads.util;

import com.brarevia.sdk.nads.model.AdsData;

import unnamed.AdContextHolder;

/**
 * Keeps each ad's impression count in the SDK storage.
 */
public final class AdImpressionsUtil {
    /**
     * Two ads with equal name, type and ad id share one stored count.
     */
    public static String key(AdsData ad) {
        return "impressions_" + ad.name + "_" + ad.type + "_" + ad.adId;
    }

    public static void save(AdsData ad) {
        AdContextHolder.storage.putInt(key(ad), ad.current_impressions.had_impressions);
    }

    public static void load(AdsData ad) {
        ad.current_impressions.had_impressions = AdContextHolder.storage.getInt(key(ad));
    }
}
