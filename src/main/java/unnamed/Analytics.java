/*
 * Sends SDK events to Firebase Analytics using the context from AdContextHolder. logAdEvent
 * prefixes the event name with ad_ and sends six fixed string parameters. logEvent copies an
 * arbitrary map into parameters and wraps runtime failures in AnalyticsException. exit sets the
 * session timeout to zero.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * The SDK's event log, sent to Firebase Analytics.
 */
public final class Analytics {
    public static void logAdEvent(String event, String res, String value, String pid, String pkgname, String pubId, String network) {
        // Ad events sent before AdContextHolder.init are dropped silently.
        if (AdContextHolder.context == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("res", res);
        params.putString("value", value);
        params.putString("pid", pid);
        params.putString("pkgname", pkgname);
        params.putString("pubid", pubId);
        params.putString("network", network);
        FirebaseAnalytics.getInstance(AdContextHolder.context).logEvent("ad_" + event, params);
    }

    public static void logEvent(String event, Map<String, String> values) throws AnalyticsException {
        // No null-context check here; any RuntimeException while building or sending, a null map
        // included, becomes an AnalyticsException.
        try {
            Bundle params = new Bundle();
            for (Map.Entry<String, String> value : values.entrySet()) {
                params.putString(value.getKey(), value.getValue());
            }
            FirebaseAnalytics.getInstance(AdContextHolder.context).logEvent(event, params);
        } catch (RuntimeException e) {
            throw new AnalyticsException("logEvent " + event, e);
        }
    }

    /** The app is leaving: the session ends. */
    public static void exit(Context context) {
        FirebaseAnalytics.getInstance(context).setSessionTimeoutDuration(0);
    }
}
