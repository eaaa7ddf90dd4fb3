/*
 * Extends AdBase with per-ad counters and ranking values. The default impression cap of
 * Integer.MAX_VALUE sets no real limit, and AdCacheManager visits lower priority numbers first.
 */
package com.brarevia.sdk.nads.model;

import com.brarevia.sdk.ads.model.AdBase;

/**
 * A configured ad: its impressions, bid score and priority.
 */
public class AdsData extends AdBase {
    public static class Impressions {
        public int had_impressions;
        public int max_impressions = Integer.MAX_VALUE;
    }

    public Impressions current_impressions = new Impressions();
    public double score;
    public int current_priority;

    public AdsData(String name, String type) {
        super(name, type);
    }
}
