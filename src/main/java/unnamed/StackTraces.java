/*
 * Turns a throwable into its full stack trace text through Android's Log.
 */
package unnamed;

import android.util.Log;

public final class StackTraces {
    public static String getStackTraceString(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
