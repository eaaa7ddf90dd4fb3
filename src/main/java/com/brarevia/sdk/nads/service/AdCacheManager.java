package com.brarevia.sdk.nads.service;

import com.brarevia.sdk.ads.model.AdBase;
import com.brarevia.sdk.nads.AdManager;
import com.brarevia.sdk.nads.ad.AdAdapter;
import com.brarevia.sdk.nads.model.AdsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks the ads of a type to load.
 */
public final class AdCacheManager {
    public static AdCacheManager instance;

    public static AdCacheManager getInstance() {
        if (instance == null) {
            instance = new AdCacheManager();
        }
        return instance;
    }

    /**
     * noOrder gets the ads loading now, order the other ads with impressions left, by priority;
     * result gets those of order that are neither loaded nor just failed.
     */
    public void chooseAds(String type, List<AdsData> ads, List<AdBase> noOrder, List<AdBase> order, List<AdBase> result) {
        if (ads == null) {
            return;
        }
        AdManager manager = AdManager.getInstance();
        List<AdsData> sorted = new ArrayList<>(ads);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.current_priority, b.current_priority));
        for (AdsData ad : sorted) {
            if (ad.current_impressions.had_impressions >= ad.current_impressions.max_impressions) {
                continue;
            }
            AdAdapter adapter = manager.getAdapter(ad);
            if (adapter != null && adapter.loading) {
                noOrder.add(ad);
                continue;
            }
            order.add(ad);
            boolean failed = manager.failedRecently(type, ad.name, ad.adId, AdCtrlManager.RETRY_INTERVAL);
            if (!failed && (adapter == null || !adapter.isReady())) {
                result.add(ad);
            }
        }
    }
}
