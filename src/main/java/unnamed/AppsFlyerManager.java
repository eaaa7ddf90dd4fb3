/*
 * Starts AppsFlyer tracking only when the stored boolean APPSFLYER_SWITCH is on and a non-empty
 * APPSFLYER_DEV_KEY is stored, using the shared AdContextHolder context. Any exception during
 * setup is logged and not rethrown, so a failure here does not stop the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

public class AppsFlyerManager {

    public static void initAppsFlyer() {
        boolean isOpen = SharedPrefs.getBoolean(AdContextHolder.context,
                "APPSFLYER_SWITCH");

        if (Logger.isDebug()) {
            Logger.debug("AppsFlyerPla switch==>" + isOpen);
        }
        if (isOpen) {
            try {
                String devKey = SharedPrefs.getString(AdContextHolder.context,
                        "APPSFLYER_DEV_KEY");
                if (!TextUtils.isEmpty(devKey) && devKey != null) {
                    // init registers the key and the listener, and must come before startTracking,
                    // which begins tracking with the same context.
                    AppsFlyerLib.getInstance().init(devKey, conversionListener,
                            AdContextHolder.context);
                    AppsFlyerLib.getInstance().startTracking(AdContextHolder.context);
                } else {
                    if (Logger.isDebug()) {
                        Logger.debug("AppsFlyerPla APPSFLYER_DEV_KEY is null!");
                    }
                }
            } catch (Exception e) {
                Logger.error("AppsFlyerPla exception", e);
            }
        }
    }

    /**
     * An empty anonymous listener is passed to init, so conversion callbacks are received but
     * nothing is done with them.
     */
    public static AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
    };
}
