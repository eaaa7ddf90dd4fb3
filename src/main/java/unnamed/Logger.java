package unnamed;

import android.util.Log;

/**
 * The SDK's logger. Debug output is written only while debug is on; errors are always written.
 * The several-argument forms join their parts (class, method, network, type, page, message).
 */
public final class Logger {
    public static final String TAG = "AdSDK";
    public static boolean debug = false;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (part == null) continue;
            if (sb.length() > 0) sb.append(" | ");
            sb.append(part);
        }
        return sb.toString();
    }

    public static void debug(Object... parts) {
        if (debug) Log.d(TAG, join(parts));
    }

    public static void log(Object... parts) {
        debug(parts);
    }

    public static void logDebug(Object... parts) {
        debug(parts);
    }

    public static void logMethod(Object... parts) {
        debug(parts);
    }

    public static void logAd(Object... parts) {
        debug(parts);
    }

    public static void logAdEvent(Object... parts) {
        debug(parts);
    }

    public static void logBid(Object... parts) {
        debug(parts);
    }

    public static void logBidDetail(Object... parts) {
        debug(parts);
    }

    public static void event(Object... parts) {
        debug(parts);
    }

    public static void report(Object... parts) {
        debug(parts);
    }

    public static void info(Object... parts) {
        if (debug) Log.i(TAG, join(parts));
    }

    public static void logInfo(Object... parts) {
        info(parts);
    }

    public static void warn(Object... parts) {
        Log.w(TAG, join(parts));
    }

    public static void logAdError(Object... parts) {
        Log.w(TAG, join(parts));
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void logError(String message) {
        error(message);
    }

    public static void logError(String message, Throwable e) {
        error(message, e);
    }

    public static void exception(Throwable e) {
        error(e);
    }

    public static void exception(String message, Throwable e) {
        error(message, e);
    }

    public static void logException(Throwable e) {
        error(e);
    }

    public static void logException(String message, Throwable e) {
        error(message, e);
    }

    public static void printError(Throwable e) {
        error(e);
    }

    public static void printStackTrace(Throwable e) {
        error(e);
    }
}
