/*
 * Wraps an AppLovin banner view so the ad layer can load it and hand its View to callers. loadAd
 * builds a fresh banner view, attaches the four listener fields and requests an ad, and the load
 * listener then sets ready and reports success or error to adsListener. The ready and loading
 * flags are shared with the listeners, which clear them on load failure, on hide and on display
 * failure, so isReady reflects only the latest of these events.
 */
package com.brarevia.sdk.nads.ad.applovin;

import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.brarevia.sdk.nads.ad.BannerAdAdapter;

import unnamed.AdContextHolder;
import unnamed.Logger;

public class AppLovinBanner extends BannerAdAdapter {

  /**
   * Replaced by a new instance on every loadAd call and null until the first one, so a view
   * fetched earlier through getBannerView is not the one the new request loads into.
   */
  public AppLovinAdView adView;
  /**
   * Holds the last ad received by loadListener; it is not cleared on load failure or hide.
   */
  public AppLovinAd currentAd;

  /**
   * 检查广告是否准备好，广告请求成功后为true
   *
   * @return 广告是否准备好
   */
  @Override
  public boolean isReady() {
    return this.ready;
  }

  /**
   * 获取Banner广告View
   *
   * @return Banner广告View
   */
  @Override
  public View getBannerView() {
    return adView;
  }

  /**
   * 广告实例化与加载请求
   */
  @Override
  public void loadAd() {
    super.loadAd();
    try {
      // Initialises the SDK lazily on the first load, while the shared flag in ApplovinSDK is
      // still false.
      if (!ApplovinSDK.ApplovinSDKInitialized) {
        ApplovinSDK.initAd();
      }
      adView = new AppLovinAdView(AppLovinAdSize.BANNER, AdContextHolder.context);
      adView.setAdLoadListener(loadListener);
      adView.setAdDisplayListener(displayListener);
      adView.setAdClickListener(clickListener);
      adView.setAdViewEventListener(viewEventListener);
      // onAdStartLoad is reported just before the request. If building the view throws, neither it
      // nor any load callback fires, and the failure is reported as a load error.
      adsListener.onAdStartLoad(adData);
      adView.loadNextAd();
    } catch (Exception e) {
      e.printStackTrace();
      Logger.error("AppLovinBannerException loadAd is error: " + e.getMessage());
      // Both flags are cleared so the adapter is neither ready nor seen as loading after a failed
      // setup.
      ready = false;
      loading = false;
      adsListener.onAdError(adData, "AppLovinBanner loadAd is error: " + e.getMessage(), e);
    }
  }

  /**
   * Shared by every banner view this adapter builds; success stores the ad and sets ready, and
   * failure passes the numeric code on as its decimal string with no throwable.
   */
  public AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {
    @Override
    public void adReceived(AppLovinAd appLovinAd) {
      currentAd = appLovinAd;
      ready = true;
      loading = false;
      adsListener.onAdLoadSucceeded(adData);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
      ready = false;
      loading = false;
      adsListener.onAdError(adData, String.valueOf(errorCode), null);
    }
  };
  public AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
      if (Logger.isDebug()) {
        Logger.debug("AppLovinBanner_AppLovinAdDisplayListener_adDisplayed!");
      }
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
      // Hiding only clears the flags and adsListener is not told, so a hidden banner simply reads
      // as not ready.
      ready = false;
      loading = false;
      if (Logger.isDebug()) {
        Logger.debug("AppLovinBanner_AppLovinAdDisplayListener_adHidden!");
      }
    }
  };
  public AppLovinAdClickListener clickListener = new AppLovinAdClickListener() {
    @Override
    public void adClicked(AppLovinAd appLovinAd) {
      adsListener.onAdClicked(adData);
    }
  };
  public AppLovinAdViewEventListener viewEventListener = new AppLovinAdViewEventListener() {
    @Override
    public void adOpenedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
      if (Logger.isDebug()) {
        Logger.debug("AppLovinBanner_AppLovinAdViewEventListener_adOpenedFullscreen!");
      }
    }

    @Override
    public void adClosedFullscreen(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
      if (Logger.isDebug()) {
        Logger.debug("AppLovinBanner_AppLovinAdViewEventListener_adClosedFullscreen!");
      }
    }

    @Override
    public void adFailedToDisplay(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView,
        AppLovinAdViewDisplayErrorCode code) {
      // A display failure clears ready first, so isReady is false by the time the error, built
      // from the SDK code's toString, reaches adsListener.
      ready = false;
      loading = false;
      adsListener.onAdError(adData, code.toString(), null);
      if (Logger.isDebug()) {
        Logger.debug("AppLovinBanner_AppLovinAdViewEventListener_adFailedToDisplay!");
      }
    }

    @Override
    public void adLeftApplication(AppLovinAd appLovinAd, AppLovinAdView appLovinAdView) {
      if (Logger.isDebug()) {
        Logger.debug("AppLovinBanner_AppLovinAdViewEventListener_adLeftApplication!");
      }
    }
  };

  /**
   * 获取广告厂商名称
   *
   * @return 广告厂商名称
   */
  @Override
  public String getName() {
    return "applovin";
  }
}
