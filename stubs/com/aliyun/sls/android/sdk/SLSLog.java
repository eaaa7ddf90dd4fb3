// Stand-in for the Aliyun Log Service Android SDK (old LOGClient API): the SDK's own logging switch (accepted; there is no SDK logging here).
package com.aliyun.sls.android.sdk;

public class SLSLog {
    public static void enableLog() {
    }

    public static void disableLog() {
    }
}
