// Stand-in for the Smaato NextGen SDK (unified bidding): SDK initialisation and the user's age.
package com.smaato.sdk.core;

import android.app.Application;

public class SmaatoSdk {
    public static boolean initialized;
    public static String publisherId;
    public static Integer age;

    public static void init(Application application, String publisherId) {
        SmaatoSdk.publisherId = publisherId;
        initialized = true;
    }

    public static void setAge(Integer age) {
        SmaatoSdk.age = age;
    }
}
