/*
 * Loads and shows an AppLovin rewarded video and turns its callbacks into adsListener events.
 * loadAd creates a new incentivized interstitial for the zone in adData and preloads it, and the
 * load listener stores the received ad in currentAd. show plays that ad on ConsentManager.activity
 * with fresh reward, playback, display and click listeners. Readiness comes from the SDK object
 * itself rather than the ready flag, and only a verified reward leads to onRewarded.
 */
package com.brarevia.sdk.nads.ad.applovin;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.brarevia.sdk.nads.ad.VideoAdAdapter;

import java.util.Map;

import unnamed.AdContextHolder;
import unnamed.ConsentManager;
import unnamed.Logger;

/**
 * 激励视频广告：加载和按位置，奖励回调
 */

public final class AppLovinVideo extends VideoAdAdapter {

  /**
   * Recreated on every loadAd; it is null before the first, which isReady treats as not ready.
   */
  public AppLovinIncentivizedInterstitial incentivizedAd;
  public AppLovinAd currentAd;

  /**
   * 广告是否准备好
   *
   * @return 广告是否准备好
   */
  @Override
  public boolean isReady() {
    // Asks the SDK whether the preloaded ad can display, so the ready field set by the listeners
    // does not affect this result.
    return incentivizedAd != null && incentivizedAd.isAdReadyToDisplay();
  }

  /**
   * 加载请求广告
   */
  @Override
  public void loadAd() {
    try {
      // The zone id is read before the SDK check, so it is set even if initialisation then throws.
      adId = adData.adId;
      if (!ApplovinSDK.ApplovinSDKInitialized) {
        ApplovinSDK.initAd();
      }
      incentivizedAd = AppLovinIncentivizedInterstitial
          .create(adId, AppLovinSdk.getInstance(AdContextHolder.context.getApplicationContext()));
      incentivizedAd.preload(createLoadListener());
      adsListener.onAdStartLoad(adData);
    } catch (Exception e) {
      e.printStackTrace();
      Logger.error("AppLovinVideo_loadAd error", e);
    }
  }

  /**
   * 展示广告
   */
  @Override
  public void show(String page) {
    // Returns with no log and no listener event when the SDK reports no ad ready, so a show call
    // made before loading finishes is dropped.
    if (!isReady()) {
      return;
    }
    try {
      adData.page = page;
      // Both checks are needed: isReady looks at the SDK object, while show also needs the ad
      // handed to the load listener.
      if (currentAd != null) {
        // The reward, playback, display and click listeners go in that order and are built anew
        // for each show.
        incentivizedAd.show(currentAd, ConsentManager.activity, createRewardListener(),
            createVideoPlaybackListener(), createDisplayListener(), createClickListener());
      } else {
        Logger.warn("applovin", "video", page, "show error currentAd is null !!!");
      }
    } catch (Exception e) {
      Logger.error("AppLovinVideo_show error", e);
    }
  }

  public final AppLovinAdLoadListener createLoadListener() {
    return new AppLovinAdLoadListener() {
      @Override
      public void adReceived(AppLovinAd appLovinAd) {
        currentAd = appLovinAd;
        loading = false;
        ready = true;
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

  public final AppLovinAdDisplayListener createDisplayListener() {
    return new AppLovinAdDisplayListener() {
      @Override
      public void adDisplayed(AppLovinAd appLovinAd) {
        // Show and view start are reported together when the ad appears, not when playback begins.
        adsListener.onAdShow(adData);
        adsListener.onAdView(adData);
      }

      @Override
      public void adHidden(AppLovinAd appLovinAd) {
        // Hiding clears the flags and reports view end before close, whether or not the video
        // finished.
        ready = false;
        loading = false;
        adsListener.onAdViewEnd(adData);
        adsListener.onAdClosed(adData);
      }
    };
  }

  /**
   * Playback callbacks only log; view start and end come from the display listener instead.
   */
  public final AppLovinAdVideoPlaybackListener createVideoPlaybackListener() {
    return new AppLovinAdVideoPlaybackListener() {
      @Override
      public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        if (Logger.isDebug()) {
          Logger.debug("AppLovinVideo", "createVideoPlaybackListener", getName(), "video", adData.page, "videoPlaybackBegan called!");
        }
      }

      @Override
      public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        if (Logger.isDebug()) {
          Logger.debug("AppLovinVideo", "createVideoPlaybackListener", getName(), "video", adData.page, "videoPlaybackEnded called!");
        }
      }
    };
  }

  public final AppLovinAdRewardListener createRewardListener() {
    return new AppLovinAdRewardListener() {
      @Override
      public void userOverQuota(AppLovinAd appLovinAd, Map map) {
        if (Logger.isDebug()) {
          Logger.debug("AppLovinVideo", "createRewardListener", getName(), "video", adData.page, "userOverQuota called!");
        }
      }

      @Override
      public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
        // Only this callback grants the reward; over-quota, rejected, failed-validation and
        // declined cases are just logged in debug mode.
        adsListener.onRewarded(adData);

        if (Logger.isDebug()) {
          Logger.debug("AppLovinVideo", "createRewardListener", getName(), "video", adData.page, "userRewardVerified called!");
        }
      }

      @Override
      public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
        if (Logger.isDebug()) {
          Logger.debug("AppLovinVideo", "createRewardListener", getName(), "video", adData.page, "userRewardRejected called!");
        }
      }

      @Override
      public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
        if (Logger.isDebug()) {
          Logger.debug("AppLovinVideo", "createRewardListener", getName(), "video", adData.page, "validationRequestFailed called!");
        }
      }

      @Override
      public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
        if (Logger.isDebug()) {
          Logger.debug("AppLovinVideo", "createRewardListener", getName(), "video", adData.page, "userDeclinedToViewAd called!");
        }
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
