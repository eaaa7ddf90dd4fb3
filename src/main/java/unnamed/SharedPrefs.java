/*
 * Looks up each setting first in a system property and then in the manifest meta-data, and both
 * getters keep that order. metaData turns any lookup failure into null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the SDK's settings from the application's manifest meta-data; a system property
 * "brarevia.KEY" overrides the meta-data KEY.
 */
public final class SharedPrefs {
    public static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(Context context, String key) {
        String property = System.getProperty("brarevia." + key);
        if (property != null) {
            return property;
        }
        Bundle meta = context == null ? null : metaData(context);
        // A missing key, a null context or unreadable meta-data all give an empty string; any
        // other value is turned into text, so an int 5 comes back as "5".
        if (meta == null || meta.get(key) == null) {
            return "";
        }
        return String.valueOf(meta.get(key));
    }

    public static boolean getBoolean(Context context, String key) {
        String property = System.getProperty("brarevia." + key);
        if (property != null) {
            // Any property text other than "true", case ignored, parses as false.
            return Boolean.parseBoolean(property);
        }
        Bundle meta = context == null ? null : metaData(context);
        return meta != null && meta.getBoolean(key, false);
    }
}
