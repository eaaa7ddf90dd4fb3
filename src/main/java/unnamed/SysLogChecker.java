package unnamed;

import android.os.Build;
import android.text.TextUtils;

/**
 * Decides whether system logs are sent. The condition lists "key=value" pairs joined by "&"
 * (keys: model, brand, sdk, country, lang, channel); each must match.
 */
public final class SysLogChecker {
    public static boolean check(String condition, String country, String lang, String channel) {
        if (TextUtils.isEmpty(condition)) {
            return false;
        }
        for (String part : condition.split("&")) {
            String[] kv = part.split("=", 2);
            if (kv.length != 2) {
                return false;
            }
            String actual;
            switch (kv[0].trim()) {
                case "model": actual = Build.MODEL; break;
                case "brand": actual = Build.BRAND; break;
                case "sdk": actual = String.valueOf(Build.VERSION.SDK_INT); break;
                case "country": actual = country; break;
                case "lang": actual = lang; break;
                case "channel": actual = channel; break;
                default: return false;
            }
            if (!kv[1].trim().equalsIgnoreCase(actual)) {
                return false;
            }
        }
        return true;
    }
}
