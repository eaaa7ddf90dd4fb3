package unnamed;

import android.util.Log;

/**
 * The app's debug log, under one tag.
 */
public class LogUtils {
    public static final String TAG = "FaceScanner";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
