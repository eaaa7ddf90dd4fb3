/*
 * Starts the AppLovin SDK with the application context, and sets the static flag only after that
 * call returns.
 */
package com.brarevia.sdk.nads.ad.applovin;

import com.applovin.sdk.AppLovinSdk;

import unnamed.AdContextHolder;

public final class ApplovinSDK {
    public static boolean ApplovinSDKInitialized = false;

    public static void initAd() {
        AppLovinSdk.initializeSdk(AdContextHolder.context.getApplicationContext());
        ApplovinSDKInitialized = true;
    }
}
