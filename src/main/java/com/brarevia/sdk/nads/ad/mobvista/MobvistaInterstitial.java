/*
 * Loads and shows interstitial video ads through an MTGInterstitialVideoHandler behind the
 * InterstitialAdAdapter contract. loadAd parses placement and unit IDs from adId. While the shared
 * MobvistaSDK flag is false, it reports an error and triggers SDK initialization so that a later
 * call can load; otherwise it starts a load. The listener built by createInterstitialListener maps
 * SDK callbacks onto adsListener events and the inherited ready and loading flags, and show plays
 * whatever handler the last load created.
 */
package com.brarevia.sdk.nads.ad.mobvista;

import android.text.TextUtils;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.brarevia.sdk.nads.ad.InterstitialAdAdapter;

import unnamed.ConsentManager;
import unnamed.Logger;

public class MobvistaInterstitial extends InterstitialAdAdapter {

    public MTGInterstitialVideoHandler handler;
    public String unitId;
    public String placementId;

    @Override
    public boolean isReady() {
        // Readiness comes from the SDK handler, not the inherited ready field, so it stays false
        // before any load and follows the handler's own state after one.
        return handler != null && handler.isReady();
    }

    @Override
    public void loadAd() {
        try {
            adId = adData.adId;
            if (!TextUtils.isEmpty(adId)) {
                // Expects exactly three underscore-separated parts, so "a_b_c" gives placementId
                // "b" and unitId "c". The first part is the app ID, which only MobvistaSDK reads.
                String[] ids = adId.split("_");
                if (ids.length != 3) {
                    Logger.warn("MobvistaInterstitial adId is  error " + adId);
                    adsListener.onAdError(adData, "MobvistaInterstitial adId is error,please check your adId! " + adId, null);
                    return;
                }
                placementId = ids[1];
                unitId = ids[2];
            }
            if (!MobvistaSDK.mobvistaInitialized) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, "mobvista interstitial Init did not get results! " + adId, null);
                // initAd returns at once if the shared flag is already true and otherwise sets it
                // only from its success callback, so this request is always reported as failed.
                MobvistaSDK.initAd(adId);
                return;
            }
            loadInterstitial();
        } catch (Exception e) {
            Logger.error("loadAd error", e);
            ready = false;
            loading = false;
            adsListener.onAdError(adData, "MobvistaInterstitial loadAd is error: " + e.getMessage(), e);
        }
    }

    public final void loadInterstitial() {
        // Each load replaces the previous handler, so show and isReady always act on the most
        // recent load.
        handler = new MTGInterstitialVideoHandler(ConsentManager.activity, placementId, unitId);
        handler.setInterstitialVideoListener(createInterstitialListener());
        handler.load();
        adsListener.onAdStartLoad(adData);
    }

    public final InterstitialVideoListener createInterstitialListener() {
        return new InterstitialVideoListener() {
            @Override
            public void onAdClose(boolean isCompleteView) {
                ready = false;
                loading = false;
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onAdCloseWithIVReward(boolean isComplete, int rewardAlertStatus) {
                if (Logger.isDebug()) Logger.debug("MobvistaVideo_onAdCloseWithIVReward");
            }

            @Override
            public void onAdShow() {
                adsListener.onAdShow(adData);
            }

            @Override
            public void onEndcardShow(String placementId, String unitId) {
                if (Logger.isDebug()) Logger.debug("MobvistaVideo_onEndcardShow");
            }

            @Override
            public void onLoadSuccess(String placementId, String unitId) {
                // Only onVideoLoadSuccess marks the ad ready; this earlier callback is just
                // logged.
                if (Logger.isDebug()) Logger.debug("MobvistaInterstitialVideo_onLoadSuccess");
            }

            @Override
            public void onShowFail(String errorMsg) {
                loading = false;
                ready = false;
                adsListener.onAdError(adData, errorMsg, null);
            }

            @Override
            public void onVideoAdClicked(String placementId, String unitId) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onVideoComplete(String placementId, String unitId) {
                if (Logger.isDebug()) Logger.debug("MobvistaVideo_onVideoComplete");
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, errorMsg, null);
            }

            @Override
            public void onVideoLoadSuccess(String placementId, String unitId) {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }
        };
    }

    @Override
    public void show(String page) {
        // Calling show before any load does nothing and fires no callback.
        if (handler != null) {
            adData.page = page;
            handler.show();
        }
    }

    @Override
    public String getName() {
        return "mobvista";
    }
}
