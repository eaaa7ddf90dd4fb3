/*
 * Loads an AppLovin interstitial for the zone in adData and shows it later in a dialog. loadAd
 * sends the request through the SDK ad service with a fresh load listener, which stores the
 * returned ad in currentAd and sets ready. show builds a new dialog, attaches new display, click
 * and playback listeners and renders currentAd. Those listeners forward events to adsListener, and
 * hiding the ad clears ready.
 */
package com.brarevia.sdk.nads.ad.applovin;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.brarevia.sdk.nads.ad.InterstitialAdAdapter;

import unnamed.AdContextHolder;
import unnamed.Logger;

/**
 * 插屏广告：加载和按位置展示广告
 */

public class AppLovinInterstitial extends InterstitialAdAdapter {

  public AppLovinAd currentAd;

  /**
   * 请求广告是否成功并初始化成功
   *
   * @return true为成功，false为失败
   */
  @Override
  public boolean isReady() {
    return this.ready;
  }

  /**
   * 实例化与加载请求
   */
  @Override
  public void loadAd() {
    try {
      if (!ApplovinSDK.ApplovinSDKInitialized) {
        ApplovinSDK.initAd();
      }
      // adId is copied from adData on each load, so a changed adData.adId takes effect on the next
      // request.
      adId = adData.adId;
      AppLovinSdk.getInstance(AdContextHolder.context.getApplicationContext())
          .getAdService().loadNextAdForZoneId(adId, createLoadListener());
      // The start event follows the request call here, the reverse of the banner order.
      adsListener.onAdStartLoad(adData);
    } catch (Exception e) {
      e.printStackTrace();
      Logger.error("AppLovinInterstitial_loadAd error", e);
    }
  }

  /**
   * 展示广告
   */
  @Override
  public void show(String page) {
    try {
      // The page is stored before showing so every later callback that forwards adData carries it.
      adData.page = page;
      AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd
          .create(AppLovinSdk.getInstance(AdContextHolder.context.getApplicationContext()),
              AdContextHolder.context.getApplicationContext());
      dialog.setAdDisplayListener(createDisplayListener());
      dialog.setAdClickListener(createClickListener());
      dialog.setAdVideoPlaybackListener(createVideoPlaybackListener());
      // isReady is not consulted; only a stored ad is needed, and currentAd is not cleared on
      // hide, so it still holds the last received ad.
      if (currentAd != null) {
        dialog.showAndRender(currentAd);
      } else {
        Logger.warn("applovin", "interstitial", page, "show error currentAd is null !!!");
      }
    } catch (Exception e) {
      Logger.error("AppLovinInterstitial_show error", e);
    }
  }

  /**
   * Each call returns a new listener; success stores the ad, sets ready and clears loading, and
   * failure passes the numeric code on as a decimal string.
   */
  public final AppLovinAdLoadListener createLoadListener() {
    return new AppLovinAdLoadListener() {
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
  }

  public final AppLovinAdClickListener createClickListener() {
    return new AppLovinAdClickListener() {
      @Override
      public void adClicked(AppLovinAd appLovinAd) {
        adsListener.onAdClicked(adData);
      }
    };
  }

  /**
   * Playback start and end map to onAdView and onAdViewEnd; percentViewed and fullyWatched are not
   * passed on.
   */
  public final AppLovinAdVideoPlaybackListener createVideoPlaybackListener() {
    return new AppLovinAdVideoPlaybackListener() {
      @Override
      public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        adsListener.onAdView(adData);
      }

      @Override
      public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        adsListener.onAdViewEnd(adData);
      }
    };
  }

  public final AppLovinAdDisplayListener createDisplayListener() {
    return new AppLovinAdDisplayListener() {
      @Override
      public void adDisplayed(AppLovinAd appLovinAd) {
        adsListener.onAdShow(adData);
      }

      @Override
      public void adHidden(AppLovinAd appLovinAd) {
        // Closing clears ready, so a new loadAd is needed before the ready flag is true again.
        ready = false;
        loading = false;
        adsListener.onAdClosed(adData);
      }
    };
  }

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
