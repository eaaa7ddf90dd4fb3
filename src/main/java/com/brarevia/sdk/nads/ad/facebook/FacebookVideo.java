/*
 * Wraps an Audience Network rewarded video for the SDK's video adapter interface. loadAd() creates
 * a new RewardedVideoAd and loads it with a listener that is created once and reused. The
 * callbacks drive the inherited ready and loading flags and report completion, reward, close,
 * error, click and impression to adsListener. isReady() checks the SDK's loaded and invalidated
 * state before the flag, and show() and the impression callback both clear ready so one loaded
 * video is offered only once.
 */
package com.brarevia.sdk.nads.ad.facebook;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.brarevia.sdk.ads.common.Constant;
import com.brarevia.sdk.nads.ad.VideoAdAdapter;

import unnamed.AdContextHolder;
import unnamed.Logger;

/**
 * Video
 */
public class FacebookVideo extends VideoAdAdapter {
    public RewardedVideoAd rewardedVideoAd = null;
    /**
     * Created on the first loadAd() and reused for every later RewardedVideoAd.
     */
    public RewardedVideoAdListener rewardedListener;

    public final RewardedVideoAdListener createAdListener() {
        return new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                // Completion always reports the end of viewing, and reports the reward only when
                // the inherited needRewarded flag is set.
                adsListener.onAdViewEnd(adData);
                if (needRewarded) {
                    adsListener.onRewarded(adData);
                }
            }

            @Override
            public void onRewardedVideoClosed() {
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, adError.getErrorCode() + " " + adError.getErrorMessage(), null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loading = false;
                ready = true;
                // ready is set even when the ad reference is null, but success is reported only
                // when an ad object exists.
                if (rewardedVideoAd != null) {
                    adsListener.onAdLoadSucceeded(adData);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adsListener.onAdShow(adData);
                // Once an impression is logged the video counts as used, so ready is cleared.
                ready = false;
            }
        };
    }


    @Override
    public boolean isReady() {
        // The ad must exist and be loaded. A null ad or one not yet loaded returns false without
        // touching the flag.
        if (rewardedVideoAd == null) {
            Logger.debug("facebook rewardedVideoAd is null！ ready-> false!");
            return false;
        }
        if (!rewardedVideoAd.isAdLoaded()) {
            Logger.debug("facebook rewardedVideoAd isAdLoaded is false ready-> false!!");
            return false;
        }
        if (rewardedVideoAd.isAdInvalidated()) {
            // An invalidated ad also clears the flag, so it stays not ready until a new load
            // succeeds.
            ready = false;
            Logger.debug("facebook rewardedVideoAd isAdInvalidated() is false ready-> false!!!");
            return false;
        }
        // Cleared by show() and the impression, so a used ad is not offered again.
        return ready;
    }

    @Override
    public void loadAd() {
        try {
            // The listener is built before anything else, so the first load already has it.
            if (rewardedListener == null) {
                rewardedListener = createAdListener();
            }
            if (!TextUtils.isEmpty(Constant.fbTestId)) {
                AdSettings.addTestDevice(Constant.fbTestId);
            }
            if (Constant.childDirected) {
                AdSettings.setMixedAudience(true);
            }
            if (!AudienceNetworkAds.isInitialized(AdContextHolder.context)) {
                AudienceNetworkAds.initialize(AdContextHolder.context);
            }
            adsListener.onAdStartLoad(adData);
            // A new ad object replaces the reference on each load.
            rewardedVideoAd = new RewardedVideoAd(AdContextHolder.context, adData.adId);
            rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedListener).build());
        } catch (Exception e) {
            Logger.error("loadAd error", e);
        }
    }

    @Override
    public void onDestroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void show(String page) {
        try {
            // ready is cleared before showing, so it stays false even if the ad is null or show
            // throws.
            ready = false;
            if (rewardedVideoAd != null) {
                // The page is stored on adData before showing, so the reward and close callbacks
                // carry it.
                adData.page = page;
                rewardedVideoAd.show(rewardedVideoAd.buildShowAdConfig().build());
                ready = false;
            }
        } catch (Exception e) {
            Logger.error("show error", e);
        }
    }

    @Override
    public String getName() {
        return "facebook";
    }
}
