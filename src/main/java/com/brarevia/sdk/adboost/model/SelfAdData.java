/*
 * Plain record of one house ad or offer, filled from campaign JSON by fromJson and kept
 * Serializable.
 */
package com.brarevia.sdk.adboost.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One house ad or offer, as the house-ad data names its fields.
 */
public class SelfAdData implements Serializable {
    public String pkgname;
    public String title;
    public String sdesc;
    public String ldesc;
    public String offer_title;
    public String offer_sdesc;
    public String offer_ldesc;
    public String icon;
    public String iconurl;
    public String res;
    public int coins;
    public String ad_pubid;
    /** "install" or "follow". */
    public String tasktype;
    public String socialid;
    public String pageid;
    public String feature;
    public String page;
    /** Seconds a follow task must last. */
    public long duration;
    /** Seconds since the epoch when the user started the task. */
    public long taskStartTime;

    /**
     * optString gives an empty string and optInt or optLong give 0 for absent keys, so a sparse
     * entry still parses. res and taskStartTime are not read and stay null and 0.
     */
    public static SelfAdData fromJson(JSONObject o) {
        SelfAdData ad = new SelfAdData();
        ad.pkgname = o.optString("pkgname");
        ad.title = o.optString("title");
        ad.sdesc = o.optString("sdesc");
        ad.ldesc = o.optString("ldesc");
        ad.offer_title = o.optString("offer_title");
        ad.offer_sdesc = o.optString("offer_sdesc");
        ad.offer_ldesc = o.optString("offer_ldesc");
        ad.icon = o.optString("icon");
        ad.iconurl = o.optString("iconurl");
        // A value that is not a number, such as "abc", also becomes 0.
        ad.coins = o.optInt("coins");
        ad.ad_pubid = o.optString("ad_pubid");
        ad.tasktype = o.optString("tasktype");
        ad.socialid = o.optString("socialid");
        ad.pageid = o.optString("pageid");
        ad.feature = o.optString("feature");
        ad.page = o.optString("page");
        ad.duration = o.optLong("duration");
        return ad;
    }
}
