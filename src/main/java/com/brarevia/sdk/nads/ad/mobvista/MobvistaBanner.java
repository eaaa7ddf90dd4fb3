/*
 * Wraps a 320x50 banner from the Mintegral SDK behind the BannerAdAdapter contract. loadAd splits
 * the configured adId into placement and unit IDs. If the shared MobvistaSDK flag shows the SDK is
 * not yet initialized, it reports an error and starts initialization instead of loading, so only a
 * later loadAd call actually loads. Once the SDK is initialized, loadBanner builds the view and
 * attaches a listener that updates the inherited ready and loading flags and forwards load, error
 * and click events to adsListener.
 */
package com.brarevia.sdk.nads.ad.mobvista;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.MTGBannerView;
import com.brarevia.sdk.ads.common.AdSize;
import com.brarevia.sdk.nads.ad.BannerAdAdapter;

import unnamed.AdContextHolder;
import unnamed.Logger;

public class MobvistaBanner extends BannerAdAdapter {

    public String placementId;
    public String unitId;
    public MTGBannerView bannerView;
    public final String tag = "MobvistaBanner";

    @Override
    public View getBannerView() {
        // Handing out the view consumes the loaded banner, so isReady reports false until a new
        // load succeeds.
        ready = false;
        return bannerView;
    }

    @Override
    public String getName() {
        return "mobvista";
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        try {
            adId = adData.adId;
            if (!TextUtils.isEmpty(adId)) {
                // An adId such as "a_b_c" yields placementId "b" and unitId "c", while "a_b" or
                // "a_b_c_d" fails the length check. An empty adId skips parsing and keeps whatever
                // IDs an earlier load left in the fields.
                String[] ids = adId.split("_");
                if (ids.length != 3) {
                    Logger.warn("MobvistaBanner adId is  error " + adId);
                    adsListener.onAdError(adData, "MobvistaBanner adId is error,please check your adId! " + adId, null);
                    return;
                }
                placementId = ids[1];
                unitId = ids[2];
            }
            if (!MobvistaSDK.mobvistaInitialized) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, "mobvista banner Init did not get results! " + adId, null);
                // This request ends here either way, because initAd sets the shared flag only from
                // its success callback, so a later load is needed.
                MobvistaSDK.initAd(adId);
                return;
            }
            loadBanner();
        } catch (Exception e) {
            Logger.error(e);
            ready = false;
            loading = false;
            adsListener.onAdError(adData, "MobvistaBanner loadAd is error: " + e.getMessage(), e);
        }
    }

    public final void loadBanner() {
        bannerView = new MTGBannerView(AdContextHolder.context);
        // The 320x50 size is in density-independent units scaled to pixels: density 2.0 gives
        // 640x100 pixels, and the int cast drops any fraction.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (320 * AdSize.density),
                (int) (50 * AdSize.density));
        bannerView.setLayoutParams(layoutParams);
        bannerView.init(new BannerSize(4, 320, 50), placementId, unitId);
        adsListener.onAdStartLoad(adData);
        bannerView.setBannerAdListener(createBannerListener());
        bannerView.load();
    }

    public final BannerAdListener createBannerListener() {
        return new BannerAdListener() {
            @Override
            public void closeFullScreen() {
                if (Logger.isDebug()) Logger.debug(tag + "_closeFullScreen");
            }

            @Override
            public void onClick() {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onCloseBanner() {
                if (Logger.isDebug()) Logger.debug(tag + "onCloseBanner");
            }

            @Override
            public void onLeaveApp() {
                if (Logger.isDebug()) Logger.debug(tag + "_onLeaveApp");
            }

            @Override
            public void onLoadFailed(String message) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, message, null);
            }

            @Override
            public void onLoadSuccessed() {
                // Only this callback sets ready to true.
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onLogImpression() {
                if (Logger.isDebug()) Logger.debug(tag + "onLogImpression");
            }

            @Override
            public void showFullScreen() {
                if (Logger.isDebug()) Logger.debug(tag + "_showFullScreen");
            }
        };
    }

}
