package unnamed;

import android.util.Log;

/**
 * The SDK's logger. Debug and info output is written only while debug is on; warnings and errors
 * always. The several-argument forms join their parts (class, method, network, type, page,
 * message).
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

    public static void info(Object... parts) {
        if (debug) Log.i(TAG, join(parts));
    }

    public static void warn(Object... parts) {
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
}
