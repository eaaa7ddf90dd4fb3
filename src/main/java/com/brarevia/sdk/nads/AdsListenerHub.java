/*
 * Handles every lifecycle event that ad networks report for an AdManager. Each handler drops a
 * null ad, updates the ad's load-time fields, swaps in the instance returned by
 * AdConfigService.replaceAd, and calls the base listener. It logs in debug builds, then hands the
 * event to the manager's outside listener when one is set. House ads ("fineadboost") skip the
 * manager's load and failure bookkeeping. For full-screen types, meaning anything other than
 * offerwall, native or banner, load results restart bid checks, and a show stops all bid polling
 * for that type.
 */
package com.brarevia.sdk.nads;

import com.brarevia.sdk.ads.model.AdBase;
import com.brarevia.sdk.nads.listener.AdsListener;
import com.brarevia.sdk.nads.model.AdsData;
import com.brarevia.sdk.nads.service.AdConfigService;
import com.brarevia.sdk.nads.service.AdCtrlManager;
import com.brarevia.sdk.nads.util.AdImpressionsUtil;
import com.brarevia.sdk.nads.util.NGLog;

import unnamed.Logger;

public class AdsListenerHub extends AdsListener {

    /**
     * Owner whose state, bidding handlers and outside listener each event reaches. It is fixed for
     * the life of the hub.
     */
    public final AdManager manager;
    public AdsListenerHub(AdManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onAdClicked(AdBase adbase) {
        if (adbase == null) {
            return;
        }
        // Every later step uses the ad that replaceAd returns, so the outside listener may receive
        // a different object than the network reported.
        adbase = AdConfigService.getInstance().replaceAd(adbase);
        super.onAdClicked(adbase);
        if (Logger.isDebug()) {
            NGLog.d("NGAds_adsListener_[onAdClicked]: ", adbase);
        }
        if (AdManager.getAdsListener(manager) != null) {
            AdManager.getAdsListener(manager).onAdClicked(adbase);
        }
    }

    @Override
    public void onAdClosed(AdBase adbase) {
        if (adbase == null) {
            return;
        }
        // These resets happen before replaceAd, so they land on the object passed in: a closed ad
        // counts as neither loaded nor recently failed.
        adbase.adLoadedTime = 0L;
        adbase.lastLoadFailedTime = 0L;
        adbase = AdConfigService.getInstance().replaceAd(adbase);
        super.onAdClosed(adbase);
        if (Logger.isDebug()) {
            NGLog.d("NGAds_adsListener_[onAdClosed]: ", adbase);
        }
        AdManager.handleAdClosed(manager, adbase);
        if (AdManager.getAdsListener(manager) != null) {
            AdManager.getAdsListener(manager).onAdClosed(adbase);
        }
        // Ads closed on the "home" page are forwarded like any other, but they trigger no bidding
        // follow-up.
        if ("home".equals(adbase.page)) {
            return;
        }
        // Only full-screen types re-run isConfigurationBidding after a close. For example,
        // "interstitial" reaches it and "banner" does not.
        if (!"offerwall".equals(adbase.type) && !"native".equals(adbase.type) && !"banner".equals(adbase.type)) {
            manager.isConfigurationBidding(adbase.type);
        }
    }

    @Override
    public void onAdError(AdBase adbase, String message, Exception exception) {
        if (adbase == null) {
            return;
        }
        adbase.adLoadedTime = 0L;
        // The failure time is stamped and the loaded and start times are cleared, so the ad reads
        // as freshly failed rather than loaded or still loading.
        adbase.lastLoadFailedTime = System.currentTimeMillis();
        adbase.adStartLoadTime = 0L;
        adbase = AdConfigService.getInstance().replaceAd(adbase);
        super.onAdError(adbase, message, exception);
        if (Logger.isDebug()) {
            NGLog.d("NGAds_adsListener_[onAdError]-----------: ", adbase);
        }

        // House-ad failures bypass the manager's failure handling but still reach the outside
        // listener below.
        if (!"fineadboost".equals(adbase.name)) {
            AdManager.handleAdFailed(manager, adbase);
        }

        if (AdManager.getAdsListener(manager) != null) {
            AdManager.getAdsListener(manager).onAdError(adbase, message, exception);
        }
        if ("fineadboost".equals(adbase.name)) {
            return;
        }
        
        if ("offerwall".equals(adbase.type) || "native".equals(adbase.type) || "banner".equals(adbase.type)) { return;}

        // A failed "fbidding" load starts the random-timed bidding for its type instead of the
        // price check. A failure from any other network triggers checkFBidding.
        if ("fbidding".equals(adbase.name)) {
            Logger.debug("AdManager", adbase.type, adbase.page, "fbidding缓存失败....-> return");
            manager.startRandomBidding(adbase.type);
            return;
        }
        Logger.debug("AdManager", adbase.type, adbase.page, "在缓存失败里面比价...onAdError");
        manager.checkFBidding(adbase.type);
    }

    @Override
    public void onAdInit(AdBase adbase) {
        if (adbase == null) {
            return;
        }
        adbase = AdConfigService.getInstance().replaceAd(adbase);
        super.onAdInit(adbase);
        if (Logger.isDebug()) {
            NGLog.d("NGAds_adsListener_[onAdInit]: ", adbase);
        }
        if (AdManager.getAdsListener(manager) != null) {
            AdManager.getAdsListener(manager).onAdInit(adbase, adbase.adId);
        }
    }

    @Override
    public void onAdLoadSucceeded(AdBase adbase) {
        if (adbase == null) {
            return;
        }
        // The success time is stamped and the failure and start times are cleared, so the manager
        // sees a fresh, ready ad.
        adbase.adLoadedTime = System.currentTimeMillis();
        adbase.lastLoadFailedTime = 0L;
        adbase.adStartLoadTime = 0L;
        adbase = AdConfigService.getInstance().replaceAd(adbase);
        super.onAdLoadSucceeded(adbase);
        if (Logger.isDebug()) {
            NGLog.d("NGAds_adsListener_[onAdLoadSucceeded]: ", adbase);
        }

        if (!"fineadboost".equals(adbase.name)) {
            AdManager.handleAdLoaded(manager, adbase);
        }
        if (AdManager.getAdsListener(manager) != null) {
            AdManager.getAdsListener(manager).onAdLoadSucceeded(adbase);
        }
        if ("fineadboost".equals(adbase.name)) {
            return;
        }
        // Only full-screen types compare bids once a load has succeeded.
        if ("offerwall".equals(adbase.type) || "native".equals(adbase.type) || "banner".equals(adbase.type)) { return; }
        Logger.debug("AdManager", adbase.type, adbase.page, "在缓存成功里面比价...onAdLoadSucceeded()");
        manager.checkFBidding(adbase.type);
    }

    @Override
    public void onAdNoFound(AdBase adbase) {
        if (adbase == null) {
            return;
        }
        // A no-fill updates state like an error but starts no bidding follow-up.
        adbase.adLoadedTime = 0L;
        adbase.lastLoadFailedTime = System.currentTimeMillis();
        adbase.adStartLoadTime = 0L;
        adbase = AdConfigService.getInstance().replaceAd(adbase);
        super.onAdNoFound(adbase);
        if (Logger.isDebug()) {
            NGLog.d("NGAds_adsListener_[onAdNoFound]: ", adbase);
        }
        if (!"fineadboost".equals(adbase.name)) {
            AdManager.handleAdFailed(manager, adbase);
        }
        if (AdManager.getAdsListener(manager) != null) {
            AdManager.getAdsListener(manager).onAdNoFound(adbase);
        }
    }

    @Override
    public void onAdShow(AdBase adbase) {
        if (adbase == null) {
            return;
        }
        // Showing consumes the loaded ad, so its loaded time is cleared.
        adbase.adLoadedTime = 0L;
        adbase.lastLoadFailedTime = 0L;
        adbase = AdConfigService.getInstance().replaceAd(adbase);
        super.onAdShow(adbase);
        //对广告进行计数
        if (!"fineadboost".equals(adbase.name)) {
            // This cast assumes every non-house ad that reaches onAdShow is an AdsData. The
            // impression count is raised by one and saved at once.
            AdsData adData = (AdsData) adbase;
            adData.current_impressions.had_impressions += 1;
            AdImpressionsUtil.save(adData);
        }
        if (Logger.isDebug()) {
            NGLog.d("NGAds_adsListener_[onAdShow]: ", adbase);
        }
        // A successful show restarts the frequency count for this type and page.
        AdCtrlManager.getInstance().resetShowFrequency(adbase.type, adbase.page);
        //展示的时候记录当前的广告
        manager.onShowMap.put(adbase.type.hashCode(), manager.allAdApters.get(adbase.type.hashCode()).get(manager.getAdapterSparseArrayKey(adbase)));
        // The last-show time per type is recorded only for pages other than "home" and "switchin".
        if (!"home".equals(adbase.page) && !"switchin".equals(adbase.page)) {
            AdConfigService.getInstance().adLastShowTimeMap.put(adbase.type, System.currentTimeMillis());
        }
        if (AdManager.getAdsListener(manager) != null) {
            AdManager.getAdsListener(manager).onAdShow(adbase);
        }
        //广告展示成功以后更新广告相应的配置项
        AdConfigService.getInstance().checkUpdateData();
        // Offerwall, native and banner ads stop here, after the config update, because no bidding
        // runs for them.
        if ("offerwall".equals(adbase.type) || "native".equals(adbase.type) || "banner".equals(adbase.type)) { return; }
        //不是home页展示的广告，则不再进行比价
        if (!"home".equals(adbase.page)) {
            Logger.debug("AdManager", "onAdShow", "fbidding", adbase.type, null, "展示时不再进行bidding比价... canBid set为 false");
            // Clearing the canbid flag for this type blocks further bid comparisons after a
            // non-home show.
            AdManager.canbidValueMap.put(adbase.type, false);
        }
        //展示以后需要停止所有的轮询
        manager.stopRadomBidding(adbase.type);
        // Random bidding is stopped on the line above and check bidding here, so no polling for
        // this type outlives the show.
        manager.stopCheckBidding(adbase.type);
    }

    @Override
    public void onAdStartLoad(AdBase adbase) {
        if (adbase == null) {
            return;
        }
        adbase.adLoadedTime = 0L;
        adbase.lastLoadFailedTime = 0L;
        adbase = AdConfigService.getInstance().replaceAd(adbase);
        super.onAdStartLoad(adbase);
        if (Logger.isDebug()) {
            NGLog.d("NGAds_adsListener_[onAdStartLoad]: ", adbase);
        }
        if (AdManager.getAdsListener(manager) != null) {
            AdManager.getAdsListener(manager).onAdStartLoad(adbase);
        }
    }

    @Override
    public void onAdView(AdBase adbase) {
        if (adbase == null) {
            return;
        }
        adbase = AdConfigService.getInstance().replaceAd(adbase);
        super.onAdView(adbase);
        if (Logger.isDebug()) {
            NGLog.d("NGAds_adsListener_[onAdView]: ", adbase);
        }
        if (AdManager.getAdsListener(manager) != null) {
            AdManager.getAdsListener(manager).onAdView(adbase);
        }
    }

    @Override
    public void onAdViewEnd(AdBase adbase) {
        if (adbase == null) {
            return;
        }
        // A finished view consumes the ad, so only its loaded time is cleared. The failure time is
        // left as it was.
        adbase.adLoadedTime = 0L;
        adbase = AdConfigService.getInstance().replaceAd(adbase);
        super.onAdViewEnd(adbase);
        if (Logger.isDebug()) {
            NGLog.d("NGAds_adsListener_[onAdViewEnd]: ", adbase);
        }
        if (AdManager.getAdsListener(manager) != null) {
            AdManager.getAdsListener(manager).onAdViewEnd(adbase);
        }
    }

    @Override
    public void onRewarded(AdBase adbase) {
        if (adbase == null) {
            return;
        }
        // A reward means the ad was used, so it no longer counts as loaded.
        adbase.adLoadedTime = 0L;
        adbase = AdConfigService.getInstance().replaceAd(adbase);
        super.onRewarded(adbase);
        if (Logger.isDebug()) {
            NGLog.d("NGAds_adsListener_[onRewarded]: ", adbase);
        }
        if (AdManager.getAdsListener(manager) != null) {
            AdManager.getAdsListener(manager).onRewarded(adbase);
        }
    }
}
