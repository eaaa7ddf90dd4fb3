/*
 * Wraps an Audience Network banner for the SDK's banner adapter interface. loadAd() builds and
 * loads a new AdView whenever a reload is pending, and the listener from createAdListener()
 * reports the outcome through the inherited ready and loading flags and adsListener.
 * getBannerView() hands the loaded view to the caller and remembers it as shownView. adView and
 * shownView are tracked separately, so a view still on screen is kept while its replacement loads
 * and is released on a later call.
 */
package com.brarevia.sdk.nads.ad.facebook;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.brarevia.sdk.ads.common.Constant;
import com.brarevia.sdk.nads.ad.BannerAdAdapter;
import com.brarevia.sdk.nads.service.AdConfigService;

import unnamed.AdContextHolder;
import unnamed.Logger;

/**
 * Banner
 */
public class FacebookBanner extends BannerAdAdapter {
    // cleared once a banner has loaded; loadAdBanner() sets it again
    public boolean loadPending = true;
    public AdView adView;
    // the view last handed out by getBannerView(); it may stay on screen while adView reloads
    public AdView shownView;

    /**
     * A new listener is built for every load request; each callback updates the inherited flags
     * and forwards the event to adsListener with the current adData.
     */
    public final AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // loadPending stays true after an error, so the next loadAd() call builds and
                // requests a fresh view.
                ready = false;
                loading = false;
                // The reason passed on is the error code and message joined by a space, e.g. code
                // 1001 with message "X" gives "1001 X".
                adsListener.onAdError(adData, adError.getErrorCode() + " " + adError.getErrorMessage(), null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // This stays true until getBannerView() hands the view out.
                ready = true;
                loadPending = false;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
    }

    @Override
    public void loadAd() {
        // When no reload is pending or no ad data is set, the call does nothing, so repeated
        // loadAd() calls after a successful load are ignored.
        if (loadPending && adData != null) {
            try {
                // A test device is registered only when a test id is configured.
                if (!TextUtils.isEmpty(Constant.fbTestId)) {
                    AdSettings.addTestDevice(Constant.fbTestId);
                }
                if (Constant.childDirected) {
                    AdSettings.setMixedAudience(true);
                }
                // The SDK is started here if FacebookSDK.initAd() has not already done so.
                if (!AudienceNetworkAds.isInitialized(AdContextHolder.context)) {
                    AudienceNetworkAds.initialize(AdContextHolder.context);
                }
                adId = adData.adId;
                // A view that is replaced before it was ever handed out is released here.
                if (adView != null && adView != shownView) {
                    adView.destroy();
                }
                // Style 0 uses a fixed 320x50 dp box converted to pixels, e.g. density 2.0 gives
                // 640x100 px.
                if (AdConfigService.banner_style == 0) {
                    adView = new AdView(AdContextHolder.context, adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (com.brarevia.sdk.ads.common.AdSize.density * 320f),
                            (int) (com.brarevia.sdk.ads.common.AdSize.density * 50f));
                    adView.setLayoutParams(params);
                }else {
                    // Other styles stretch to the parent's width and take their height from the
                    // configured unit size.
                    switch (com.brarevia.sdk.ads.common.AdSize.adSize) {
                        case ADSIZE_UNIT_728:
                            adView = new AdView(AdContextHolder.context, adId, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                            ViewGroup.LayoutParams params728 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (com.brarevia.sdk.ads.common.AdSize.density
                                    * 90f));
                            adView.setLayoutParams(params728);
                            break;
                        case ADSIZE_UNIT_468:
                            adView = new AdView(AdContextHolder.context, adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                            // The 468 unit is given a 60 dp box, e.g. 180 px at density 3.0.
                            ViewGroup.LayoutParams params468 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (com.brarevia.sdk.ads.common.AdSize.density
                                    * 60f));
                            adView.setLayoutParams(params468);
                            break;
                        default:
                            adView = new AdView(AdContextHolder.context, adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                            ViewGroup.LayoutParams params320 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (com.brarevia.sdk.ads.common.AdSize.density
                                    * 50f));
                            adView.setLayoutParams(params320);
                            break;
                    }
                }
                adView.setGravity(Gravity.BOTTOM);
                // Start of loading is reported before the request, so it comes ahead of any
                // listener callback.
                adsListener.onAdStartLoad(adData);
                adView.loadAd(adView.buildLoadAdConfig().withAdListener(createAdListener()).build());
            } catch (Exception e) {
                Logger.error("loadAd error", e);
            }
        }
    }

    /**
     * Forces a new load even after a banner has already loaded.
     */
    public void loadAdBanner() {
        loadPending = true;
        loadAd();
    }

    @Override
    public View getBannerView() {
        // Clearing ready means a banner that has been handed out is not reported as available
        // again until a new load succeeds.
        ready = false;
        // The view handed out before this one has left the screen by now, so it is released.
        if (shownView != null && shownView != adView) {
            shownView.destroy();
        }
        shownView = adView;
        return adView;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (shownView != null) {
            shownView.destroy();
        }
        adView = null;
        shownView = null;
        super.onDestroy();
    }

    @Override
    public boolean isReady() {
        // Only the flag is checked; the AdView itself is not queried.
        return ready;
    }

    @Override
    public String getName() {
        return "facebook";
    }
}
