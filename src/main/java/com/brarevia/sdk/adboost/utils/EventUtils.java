/*
 * Forwards ad and push events to Analytics. event reads the package name, publisher id and
 * resource from the ad data, using empty strings when the ad data is null, and logs them with the
 * fixed source label "fineadboost". exit passes the context to Analytics.exit. eventPush logs
 * "app_msg_push" with the type stored under "etype".
 */
package com.brarevia.sdk.adboost.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.sdk.adboost.model.SelfAdData;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.Analytics;
import unnamed.AnalyticsException;
import unnamed.AppConfig;

public class EventUtils {
    public final static String CLICK = "click";
    public final static String SHOW = "show";
    public final static String INSTALL = "install";
    public final static String CLOSE = "close";

    /**
     * The fields of selfAdData are passed on as they are, so pkgname or res reach logAdEvent as
     * null when the ad data holds null in them.
     */
    public static void event(String ev, String pid, String value, SelfAdData selfAdData) {
        String res = "";
        String ad_pubid = "";
        String pkgname = "";
        if (selfAdData != null) {
            pkgname = selfAdData.pkgname;
            ad_pubid = selfAdData.ad_pubid;
            res = selfAdData.res;
        }
        // An empty or missing publisher id, including the case of a null selfAdData, falls back to
        // AppConfig.defaultPubId.
        if (TextUtils.isEmpty(ad_pubid)) {
            ad_pubid = AppConfig.defaultPubId;
        }
        Analytics.logAdEvent(ev, res, value, pid, pkgname, ad_pubid, "fineadboost");
    }

    public static void exit(Context context) {
        Analytics.exit(context);
    }

    //推送消息数据上传
    public static void eventPush(int etype) {
        // The capacity of 1 fits the single "etype" entry. A failed logEvent only prints its stack
        // trace and is not rethrown.
        ConcurrentHashMap<String, String> params = new ConcurrentHashMap<String, String>(1);
        params.put("etype", String.valueOf(etype));
        try {
            Analytics.logEvent("app_msg_push", params);
        } catch (AnalyticsException e) {
            e.printStackTrace();
        }
    }
}
