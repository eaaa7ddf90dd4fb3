// Stand-in for the Aliyun Log Service Android SDK (old LOGClient API): the SDK's own logging switch.
package com.aliyun.sls.android.sdk;

public class SLSLog {
    public static boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    public static void disableLog() {
        enabled = false;
    }
}
