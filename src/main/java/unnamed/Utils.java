/*
 * Builds the consent JSON from four AppConfig fields. If a put fails, the failure is logged and
 * the keys added before it are still returned.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The consent state as JSON: {is_eu, agree, confirm, age}.
 */
public final class Utils {
    public static String getConsentInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("is_eu", AppConfig.isEu);
            info.put("agree", AppConfig.agreePolicy);
            info.put("confirm", AppConfig.confirmGdpr);
            info.put("age", AppConfig.agreeChildren);
        } catch (Exception e) {
            Logger.error("consent info", e);
        }
        return info.toString();
    }
}
