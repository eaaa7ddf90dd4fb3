package com.brarevia.sdk.ads.model;

/**
 * One ad of one network: its network name, ad type, placement id and load times.
 */
public class AdBase {
    public String name;
    public String type;
    public String page;
    public String adId;
    public long adLoadedTime;
    public long lastLoadFailedTime;
    public long adStartLoadTime;

    public AdBase(String name, String type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String toString() {
        return "AdBase{name=" + name + ", type=" + type + ", page=" + page + ", adId=" + adId + "}";
    }
}
