/*
 * Loads and shows rewarded video ads through an MTGRewardVideoHandler behind the VideoAdAdapter
 * contract. loadAd parses placement and unit IDs from adId. While the shared flag is false, it
 * reports an error and triggers MobvistaSDK initialization; otherwise it registers a connectivity
 * receiver once and starts a load with a fresh handler. The reward listener forwards show, click,
 * reward and close events to adsListener and keeps the inherited ready and loading flags in step,
 * and onDestroy unregisters the receiver.
 */
package com.brarevia.sdk.nads.ad.mobvista;

import android.content.IntentFilter;
import android.text.TextUtils;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.mintegral.msdk.videocommon.download.NetStateOnReceive;
import com.brarevia.sdk.ads.common.Constant;
import com.brarevia.sdk.nads.ad.VideoAdAdapter;

import unnamed.AdContextHolder;
import unnamed.ConsentManager;
import unnamed.Logger;

public class MobvistaVideo extends VideoAdAdapter {

    public MTGRewardVideoHandler rewardHandler;
    public NetStateOnReceive netStateReceiver;
    public String placementId;
    public String unitId;

    @Override
    public boolean isReady() {
        // Readiness comes from the handler rather than from the ready field that the listener and
        // show update.
        return rewardHandler != null && rewardHandler.isReady();
    }

    @Override
    public void loadAd() {
        adId = adData.adId;
        if (!TextUtils.isEmpty(adId)) {
            // The same three-part check as the other adapters applies: "a_b_c" gives placementId
            // "b" and unitId "c", and any other count of parts ends the load with an error.
            String[] ids = adId.split("_");
            if (ids.length != 3) {
                Logger.warn("MobvistaVideo adId is  error " + adId);
                adsListener.onAdError(adData, "MobvistaVideo adId is error,please check your adId! " + adId, null);
                return;
            }
            placementId = ids[1];
            unitId = ids[2];
        }
        if (!MobvistaSDK.mobvistaInitialized) {
            ready = false;
            loading = false;
            adsListener.onAdError(adData, "mobvista video Init did not get results! " + adId, null);
            MobvistaSDK.initAd(adId);
            return;
        }
        try {
            // This SDK-wide static is set to true before every load.
            MIntegralConstans.IS_DOWANLOAD_FINSH_PLAY = true;
            // The receiver is registered only once per adapter on the app context and is reused by
            // later loads; onDestroy unregisters it.
            if (netStateReceiver == null) {
                netStateReceiver = new NetStateOnReceive();
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                AdContextHolder.context.registerReceiver(netStateReceiver, filter);
            }
            // A new handler per load replaces the old one, while the receiver above persists
            // across loads.
            rewardHandler = new MTGRewardVideoHandler(ConsentManager.activity, placementId, unitId);
            rewardHandler.setRewardVideoListener(createRewardListener());
            rewardHandler.load();
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            // Failures in this block are only logged, with no adsListener callback.
            Logger.error("loadAd error", e);
        }
    }

    public final RewardVideoListener createRewardListener() {
        return new RewardVideoListener() {
            @Override
            public void onAdShow() {
                adsListener.onAdShow(adData);
            }

            @Override
            public void onAdClose(boolean rewardOffer, String rewardAmount, float rewardOfferAmount) {
                // The reward is reported before the close, and only when the SDK says the reward
                // was earned.
                if (rewardOffer) {
                    adsListener.onRewarded(adData);
                }
                adsListener.onAdClosed(adData);
                loading = false;
                ready = false;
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
            public void onEndcardShow(String placementId, String unitId) {
                if (Logger.isDebug()) Logger.debug("MobvistaVideo_onEndcardShow");
            }

            @Override
            public void onLoadSuccess(String placementId, String unitId) {
                if (Logger.isDebug()) Logger.debug("MobvistaVideo_onLoadSuccess");
            }

            @Override
            public void onVideoLoadSuccess(String placementId, String unitId) {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, errorMsg, null);
            }
        };
    }

    @Override
    public void show(String page) {
        if (rewardHandler != null) {
            adData.page = page;
            // ready is cleared as soon as show is requested, before any SDK callback arrives.
            ready = false;
            // Without a configured reward ID, a fallback reward named "Virtual Item" with amount
            // "1" is used; otherwise the configured ID is passed alone.
            if (TextUtils.isEmpty(Constant.mobvistaRewardID)) {
                rewardHandler.show("Virtual Item", "1");
            }else{
                rewardHandler.show(Constant.mobvistaRewardID);
            }

        }
    }

    @Override
    public String getName() {
        return "mobvista";
    }

    @Override
    public void onDestroy() {
        if (netStateReceiver != null) {
            AdContextHolder.context.unregisterReceiver(netStateReceiver);
            // Clearing the field makes a repeated onDestroy skip the unregister call.
            netStateReceiver = null;
        }
        super.onDestroy();
    }

}
