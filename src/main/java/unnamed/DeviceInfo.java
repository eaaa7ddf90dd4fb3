/*
 * Static accessors for device facts: the Android ID, model name, OS release string and screen
 * density in dpi.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class DeviceInfo {
    public static String getDeviceId() {
        // Reads AdContextHolder.context, so that context must be set before this call. A null ID
        // is turned into an empty string.
        String id = Settings.Secure.getString(AdContextHolder.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
