/*
 * Holds the process-wide Mintegral initialization state shared by the banner, interstitial and
 * video adapters. initAd sets the user consent level and pairs the app ID taken from an adId with
 * an app key read from shared preferences. It then starts SDK initialization, and only that init's
 * success callback sets mobvistaInitialized to true.
 */
package com.brarevia.sdk.nads.ad.mobvista;

import android.text.TextUtils;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.SDKInitStatusListener;
import com.brarevia.sdk.ads.model.AdBase;
import com.brarevia.sdk.nads.AdManager;

import unnamed.AdContextHolder;
import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.SharedPrefs;

public class MobvistaSDK {

    /**
     * Adapters check this before loading and call initAd while it is false. Because it is static,
     * one successful init serves every adapter instance.
     */
    public static boolean mobvistaInitialized = false;

    // adId format: appId_placementId_unitId
    public static String getMobvistaAppId(String adId){
        String mobVistaAppId = "";
        if (!TextUtils.isEmpty(adId)) {
            String[] ids = adId.split("_");
            // Fewer than three parts yields "", as with "a_b", while more than three parts still
            // returns the first one.
            if (ids.length >= 3) {
                mobVistaAppId = ids[0];
            }
        }
        return mobVistaAppId;
    }

    public static void initAd(String adId) {
        if (mobvistaInitialized) {
            return;
        }
        try {
            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
            // Full private-info access (1) is granted only when consent handling is enabled and
            // consent was given; every other case sends 0.
            if (AppConfig.consentEnabled && AppConfig.consentGranted) {
                sdk.setUserPrivateInfoType(AdContextHolder.context, "authority_all_info", 1);
            } else {
                sdk.setUserPrivateInfoType(AdContextHolder.context, "authority_all_info", 0);
            }
            String mobvistaAppId = getMobvistaAppId(adId);
            String mobvistaAppKey = SharedPrefs.getString(AdContextHolder.context, "mintegral.sdk.appkey");
            if (Logger.isDebug())
                Logger.debug("MobvistaSDK", "initAd", "mobvista", null, null, "mobvistaAppId =  " + mobvistaAppId  + " mobvistaAppKey = " + mobvistaAppKey);
            // Returning here leaves the flag false, so the next adapter load retries
            // initialization.
            if (TextUtils.isEmpty(mobvistaAppId) || TextUtils.isEmpty(mobvistaAppKey)) {
                return;
            }

            if (Logger.isDebug())
                Logger.debug("MobVistaSDK", "onAdInit", "mobvista", null, null, "init ad");
            sdk.init(sdk.getMTGConfigurationMap(mobvistaAppId, mobvistaAppKey), AdContextHolder.context,
                    new SDKInitStatusListener() {
                        public void onInitSuccess() {
                            MobvistaSDK.mobvistaInitialized = true;
                            if(Logger.isDebug())
                            Logger.debug("MobvistaSDK onInitSuccess");
                        }

                        public void onInitFail() {
                            MobvistaSDK.mobvistaInitialized = false;
                            if(Logger.isDebug())
                            Logger.debug("MobvistaSDKis init error onInitFail!!");
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during setup is reported as an error on the AdManager listener under
            // an AdBase named "mobvista".
            AdManager.getInstance().adsListener.onAdError(new AdBase("mobvista", "app_id"),
                    "mobvista sdk not found,if not use mobvista, please ignore!", e);
            mobvistaInitialized = false;
        }
    }

}
