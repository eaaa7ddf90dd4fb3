// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): there is no ad service, so
// initialization only records the application id.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
        Log.d("MobileAds", "initialized with " + applicationId);
    }
}
