package com.brarevia.sdk.nads.service;

import android.text.TextUtils;
import android.util.SparseArray;

import com.brarevia.sdk.ads.model.AdBase;
import com.brarevia.sdk.nads.model.AdsData;
import com.brarevia.sdk.nads.util.AdImpressionsUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.AdContextHolder;
import unnamed.ConsentManager;
import unnamed.Logger;

/**
 * The configured ads, read from the cached ad configuration: cfg "ads" maps each ad type to a
 * list of {name, adid, priority, score, max_impressions}; cfg "banner_style" picks the banner
 * size (0: 320x50).
 */
public final class AdConfigService {
    public static AdConfigService instance;
    public static int banner_style = 0;

    /** Configured ads by the type's hash code. */
    public SparseArray<ArrayList<AdsData>> allAdDatas = new SparseArray<>();
    public Map<String, Long> adLastShowTimeMap = new HashMap<>();

    public static AdConfigService getInstance() {
        if (instance == null) {
            instance = new AdConfigService();
        }
        return instance;
    }

    /** Reads the ads of the cached configuration; returns whether any ad is configured. */
    public boolean initData() {
        String cfg = AdContextHolder.storage.getString("last_app_cfg");
        SparseArray<ArrayList<AdsData>> datas = new SparseArray<>();
        if (!TextUtils.isEmpty(cfg)) {
            try {
                JSONObject appCfg = new JSONObject(cfg);
                banner_style = appCfg.optInt("banner_style", banner_style);
                JSONObject ads = appCfg.optJSONObject("ads");
                if (ads != null) {
                    Iterator<String> types = ads.keys();
                    while (types.hasNext()) {
                        String type = types.next();
                        JSONArray list = ads.optJSONArray(type);
                        ArrayList<AdsData> typeAds = new ArrayList<>();
                        for (int i = 0; list != null && i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            AdsData ad = new AdsData(item.optString("name"), type);
                            ad.adId = item.optString("adid");
                            ad.current_priority = item.optInt("priority", i + 1);
                            ad.score = item.optDouble("score", 0);
                            ad.current_impressions.max_impressions = item.optInt("max_impressions", Integer.MAX_VALUE);
                            AdImpressionsUtil.load(ad);
                            typeAds.add(reuse(ad));
                        }
                        datas.put(type.hashCode(), typeAds);
                    }
                }
            } catch (Exception e) {
                Logger.error("ad config error", e);
            }
        }
        allAdDatas = datas;
        return datas.size() > 0;
    }

    /** Keeps the instance already known for the same ad, so adapters keep their data. */
    public AdsData reuse(AdsData ad) {
        ArrayList<AdsData> old = allAdDatas.get(ad.type.hashCode());
        if (old != null) {
            for (AdsData known : old) {
                if (same(known, ad)) {
                    known.current_priority = ad.current_priority;
                    known.score = ad.score;
                    known.current_impressions.max_impressions = ad.current_impressions.max_impressions;
                    return known;
                }
            }
        }
        return ad;
    }

    public static boolean same(AdBase a, AdBase b) {
        return TextUtils.equals(a.name, b.name) && TextUtils.equals(a.type, b.type) && TextUtils.equals(a.adId, b.adId);
    }

    /** The configured instance of an ad reported by an adapter, or the ad itself. */
    public AdBase replaceAd(AdBase ad) {
        ArrayList<AdsData> list = ad.type == null ? null : allAdDatas.get(ad.type.hashCode());
        if (list != null) {
            for (AdsData known : list) {
                if (known != ad && same(known, ad)) {
                    known.page = ad.page;
                    known.adLoadedTime = ad.adLoadedTime;
                    known.lastLoadFailedTime = ad.lastLoadFailedTime;
                    known.adStartLoadTime = ad.adStartLoadTime;
                    return known;
                }
            }
        }
        return ad;
    }

    /** After a show: fetches the ad configuration again when the stored one is stale. */
    public void checkUpdateData() {
        if (ConsentManager.activity != null) {
            ConsentManager.checkUpdateData(ConsentManager.activity);
        }
    }
}
