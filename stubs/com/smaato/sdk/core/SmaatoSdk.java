// Stand-in for the Smaato NextGen SDK (unified bidding): SDK initialisation (the publisher id) and the user's age (accepted, not kept).
package com.smaato.sdk.core;

import android.app.Application;

public class SmaatoSdk {
    public static String publisherId;

    public static void init(Application application, String publisherId) {
        SmaatoSdk.publisherId = publisherId;
    }

    public static void setAge(Integer age) {
    }
}
