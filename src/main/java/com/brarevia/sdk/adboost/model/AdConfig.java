/*
 * Lazily created single instance that looks up a page style by name. It parses the stored campaign
 * JSON again on every call rather than keeping a copy.
 */
package com.brarevia.sdk.adboost.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdContextHolder;
import unnamed.Logger;

/**
 * Page styles of the house ads: campaign "styles" [{name, title}].
 */
public final class AdConfig {
    public static AdConfig instance;

    public static AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    public ConditionStyle getConditionStyleByName(String name) {
        String campaign = AdContextHolder.storage.getString("last_app_campaign");
        // No stored campaign means no style.
        if (TextUtils.isEmpty(campaign)) {
            return null;
        }
        try {
            JSONArray styles = new JSONObject(campaign).optJSONArray("styles");
            for (int i = 0; styles != null && i < styles.length(); i++) {
                JSONObject o = styles.getJSONObject(i);
                // The first entry with this name wins. With a non-empty list, a null name throws
                // inside the try, which logs and returns null.
                if (name.equals(o.optString("name"))) {
                    ConditionStyle style = new ConditionStyle();
                    style.name = name;
                    style.title = o.optString("title");
                    return style;
                }
            }
        } catch (Exception e) {
            // Malformed JSON ends the search here, and the method returns null.
            Logger.error("styles error", e);
        }
        return null;
    }
}
