/*
 * Wraps the process-wide uncaught-exception handler: install registers an instance that keeps
 * whichever default handler was set before. On each crash the stack trace is logged through BkLog
 * only if it mentions com.facebook.biddingkit, then the crash goes to the previous handler, or the
 * process is killed when there was none.
 */
package unnamed;

import android.text.TextUtils;

import com.facebook.biddingkit.logging.BkLog;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    public static void install() {
        // Calling install more than once wraps the earlier instance, so a matching trace is logged
        // once per layer.
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashReportHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            String stackTrace = StackTraces.getStackTraceString(e);
            // isEmpty also covers a null trace, so contains is never called on null.
            if (!TextUtils.isEmpty(stackTrace) && stackTrace.contains("com.facebook.biddingkit")) {
                BkLog.e("CrashReportHandler", stackTrace);
            }
        } catch (Exception ignored) {
        }
        // Runs even when building or logging the trace failed, because that failure is swallowed
        // just above.
        handleException(t, e);
    }

    public final void handleException(Thread t, Throwable e) {
        if (defaultHandler != null)
            defaultHandler.uncaughtException(t, e);
        else
            killApp();
    }

    public static void killApp() {
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Throwable ignored) {
        }

        try {
            // Runs only if killProcess returned without ending the process.
            System.exit(0xA);
        } catch (Throwable ignored) {
        }
    }
}
