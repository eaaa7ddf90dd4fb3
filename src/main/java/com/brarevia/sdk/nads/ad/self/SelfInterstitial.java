/*
 * Adapts the SDK's shared InterstitialAd to the interstitial adapter contract through a lazily
 * created instance of this class. The first loadAd fetches the shared InterstitialAd and attaches
 * a listener that relays load, error, click, show and close events to adsListener. Readiness is
 * read from InterstitialAd.hasInterstitial rather than from local flags. Both isReady variants
 * start a load when none has been made yet.
 */
package com.brarevia.sdk.nads.ad.self;

import com.brarevia.sdk.adboost.InterstitialAd;
import com.brarevia.sdk.adboost.listener.AdListener;
import com.brarevia.sdk.nads.ad.InterstitialAdAdapter;
import com.brarevia.sdk.nads.model.AdsData;

import unnamed.Logger;

/**
 * 聚合系统自身广告Interstitial.
 */

public class SelfInterstitial extends InterstitialAdAdapter{
	public static SelfInterstitial instance;

	public InterstitialAd interstitialAd;
	
	public SelfInterstitial() {
		adData = new AdsData(getName(),"interstitial");
		adData.adId = getName();
	}

	public static SelfInterstitial getInstance() {
		if (instance == null) 
			instance = new SelfInterstitial();
		return instance;
	}

	@Override
	public void loadAd() {
		// Only the first call reports onAdInit and attaches the listener; later calls just reload
		// the same shared object.
		if (interstitialAd == null) {
			adsListener.onAdInit(adData);
			interstitialAd = InterstitialAd.getInstance();
			interstitialAd.setAdListener(createAdListener());
		}
		//判断是否显示日志.
		if(Logger.isDebug()) {
			Logger.debug("SelfInterstitial - loadAd()");
		}
		adsListener.onAdStartLoad(adData);
		interstitialAd.loadAd();
	}

	@Override
	public void show(String page) {
		// show requests another load on the shared ad before showing for the page; any exception
		// is logged and not rethrown to the caller.
		try {
			if(interstitialAd != null) {
				adData.page = page;
				interstitialAd.loadAd();
				interstitialAd.show(page);
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	@Override
	public boolean isReady() {
		// Calling isReady before any load has the side effect of starting one, so the first check
		// usually returns whatever hasInterstitial reports before that load finishes.
		if (interstitialAd == null) {
			loadAd();
		}
		return InterstitialAd.hasInterstitial(null);//插屏支持多页面了...
	}

	@Override
	public boolean isReady(String page) {
		if (interstitialAd == null) {
			loadAd();
		}
		// Readiness is tracked per page by the shared InterstitialAd; the no-argument version
		// passes null instead of a page.
		return InterstitialAd.hasInterstitial(page);//插屏支持多页面了...
	}

	@Override
	public String getName() {
		return "fineadboost";
	}
	
	public final AdListener createAdListener() {
		return new AdListener() {

			@Override
			public void onAdError(String error) {
				adsListener.onAdError(adData, error, null);
			}

			@Override
			public void onAdLoaded() {
				adsListener.onAdLoadSucceeded(adData);
			}

			@Override
			public void onAdClicked() {
				adsListener.onAdClicked(adData);
			}

			@Override
			public void onAdShow() {
				// loading is cleared only when the ad is shown; error and load callbacks leave it
				// unchanged.
				loading = false;
				adsListener.onAdShow(adData);
			}

			@Override
			public void onAdClosed() {
				adsListener.onAdClosed(adData);
			}

		};
	}

}
