/*
 * Keeps house ads per kind in a static map. load parses the stored campaign into a fresh map and
 * swaps it in, getSelfAdData and hasSelfAd read it, and getOffer and getTask narrow the offer list
 * by TaskUtils.filterTaskData and task type. Nothing is found until load has run.
 */
package com.brarevia.sdk.adboost.model;

import android.text.TextUtils;

import com.brarevia.sdk.adboost.utils.TaskUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdContextHolder;
import unnamed.Logger;

/**
 * The house-ad data: the stored campaign maps each ad kind (banner, interstitial, native, more,
 * offer) to a list of ads.
 */
public final class DataAdapter {
    public static Map<String, List<SelfAdData>> ads = new HashMap<>();

    public static void load() {
        // Built locally and assigned at the end, so a parse error keeps the kinds read before it;
        // for example, an error in the "native" list leaves only banner and interstitial.
        Map<String, List<SelfAdData>> loaded = new HashMap<>();
        String campaign = AdContextHolder.storage.getString("last_app_campaign");
        if (!TextUtils.isEmpty(campaign)) {
            try {
                JSONObject obj = new JSONObject(campaign);
                for (String kind : new String[]{"banner", "interstitial", "native", "more", "offer"}) {
                    JSONArray list = obj.optJSONArray(kind);
                    List<SelfAdData> kindAds = new ArrayList<>();
                    // A kind missing from the campaign still gets an empty list.
                    for (int i = 0; list != null && i < list.length(); i++) {
                        kindAds.add(SelfAdData.fromJson(list.getJSONObject(i)));
                    }
                    loaded.put(kind, kindAds);
                }
            } catch (Exception e) {
                Logger.error("campaign error", e);
            }
        }
        ads = loaded;
    }

    public static List<SelfAdData> getSelfAdData(String kind) {
        List<SelfAdData> list = ads.get(kind);
        // An unknown kind yields a new empty list; a known kind returns the stored list itself.
        return list == null ? new ArrayList<>() : list;
    }

    public static boolean hasSelfAd(String kind, String page) {
        return !getSelfAdData(kind).isEmpty();
    }

    /** Offers not yet done; adTaskType 1 keeps install tasks, 2 follow tasks, 0 all. */
    public static List<SelfAdData> getOffer(int adTaskType) {
        List<SelfAdData> offers = new ArrayList<>();
        for (SelfAdData ad : getSelfAdData("offer")) {
            if (TaskUtils.filterTaskData(ad)) {
                continue;
            }
            // Any other adTaskType, such as 3, keeps nothing.
            if (adTaskType == 0 || (adTaskType == 1 && "install".equals(ad.tasktype)) || (adTaskType == 2 && "follow".equals(ad.tasktype))) {
                offers.add(ad);
            }
        }
        return offers;
    }

    public static SelfAdData getTask(int adTaskType) {
        List<SelfAdData> offers = getOffer(adTaskType);
        // The first remaining offer in campaign order, or null.
        return offers.isEmpty() ? null : offers.get(0);
    }
}
