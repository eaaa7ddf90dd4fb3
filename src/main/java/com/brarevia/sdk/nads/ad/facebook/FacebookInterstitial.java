/*
 * Wraps an Audience Network interstitial for the SDK's interstitial adapter interface. loadAd()
 * creates a new InterstitialAd and loads it with a listener that is created once and reused. The
 * listener's callbacks set the inherited ready and loading flags and forward load, click,
 * impression and dismissal events to adsListener. isReady() combines the ready flag with the SDK's
 * own loaded and invalidated state, and show() clears ready before displaying.
 */
package com.brarevia.sdk.nads.ad.facebook;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.brarevia.sdk.ads.common.Constant;
import com.brarevia.sdk.nads.ad.InterstitialAdAdapter;

import unnamed.AdContextHolder;
import unnamed.Logger;

/**
 * Interstitial
 */
public class FacebookInterstitial extends InterstitialAdAdapter {
    /**
     * Created on the first loadAd() and shared by every InterstitialAd built afterwards.
     */
    public InterstitialAdListener interstitialListener;
    public InterstitialAd interstitialAd;

    public final InterstitialAdListener createAdListener() {
        return new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, adError.getErrorCode() + " " + adError.getErrorMessage(), null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loading = false;
                // Success is reported only if the current ad object confirms it is loaded;
                // otherwise ready is cleared and nothing is forwarded.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    ready = true;
                    adsListener.onAdLoadSucceeded(adData);
                } else {
                    ready = false;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal is the only callback that reports the ad as closed.
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The SDK's impression log is what reports the ad as shown.
                adsListener.onAdShow(adData);
            }
        };
    }

    @Override
    public boolean isReady() {
        // Each check must pass in order: the ad exists, the SDK says it is loaded, and it is not
        // invalidated. Only then is the ready flag returned.
        if (interstitialAd == null) {
            Logger.debug("facebook interstitial is null！ ready-> false!");
            return false;
        }
        if (!interstitialAd.isAdLoaded()) {
            Logger.debug("facebook interstitial isAdLoaded is false ready-> false!!");
            return false;
        }
        if (interstitialAd.isAdInvalidated()) {
            Logger.debug("facebook interstitial isAdInvalidated() is false ready-> false!!!");
            return false;
        }
        return ready;
    }

    @Override
    public void loadAd() {
        try {
            if (!TextUtils.isEmpty(Constant.fbTestId)) {
                AdSettings.addTestDevice(Constant.fbTestId);
            }
            if (Constant.childDirected) {
                AdSettings.setMixedAudience(true);
            }
            if (!AudienceNetworkAds.isInitialized(AdContextHolder.context)) {
                AudienceNetworkAds.initialize(AdContextHolder.context);
            }
            if (interstitialListener == null) {
                interstitialListener = createAdListener();
            }
            // Both init and start-load are reported on every call, before the request is sent.
            adsListener.onAdInit(adData);
            adsListener.onAdStartLoad(adData);
            // A new ad object replaces the reference on every load.
            interstitialAd = new InterstitialAd(AdContextHolder.context, adData.adId);
            // CacheFlag.ALL asks the SDK to prefetch all creative assets during the load.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                    .withAdListener(interstitialListener).withCacheFlags(CacheFlag.ALL).build());
        } catch (Exception e) {
            Logger.error("loadAd error", e);
        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void show(String page) {
        try {
            // ready is cleared first, so it stays false even if the ad is null or show throws.
            ready = false;
            if (interstitialAd != null) {
                // The page is stored on adData before showing, so later callbacks that pass adData
                // carry it.
                adData.page = page;
                interstitialAd.show(interstitialAd.buildShowAdConfig().build());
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
