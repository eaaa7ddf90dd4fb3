/*
 * Adapts the SDK's own banner view to the banner adapter contract through a lazily created shared
 * instance. The first loadAd builds one BannerAdView and attaches a listener. Every loadAd then
 * picks the size and starts a load. The listener sets the ready and loading flags and forwards
 * errors and clicks to adsListener. getBannerView spends readiness and returns the view only when
 * DataAdapter reports a banner to show.
 */
package com.brarevia.sdk.nads.ad.self;

import android.view.View;

import com.brarevia.sdk.adboost.AdSize;
import com.brarevia.sdk.adboost.BannerAdView;
import com.brarevia.sdk.adboost.listener.AdListener;
import com.brarevia.sdk.adboost.model.DataAdapter;
import com.brarevia.sdk.nads.ad.BannerAdAdapter;
import com.brarevia.sdk.nads.model.AdsData;
import com.brarevia.sdk.nads.service.AdConfigService;

import unnamed.AdContextHolder;

/**
 * 聚合系统自身广告BANNER.
 */

public class SelfBanner extends BannerAdAdapter {
	public static SelfBanner instance;
	public BannerAdView bannerView;

	public SelfBanner() {
		adData = new AdsData(getName(), "banner");
		adData.adId = getName();
	}

	public static SelfBanner getInstance() {
		if (instance == null) {
			instance = new SelfBanner();
		}
		return instance;
	}

	@Override
	public void loadAd() {

		// The view and its listener are made once, so onAdInit is reported only on the first load
		// and later loads reuse the same view.
		if (bannerView == null) {
			adsListener.onAdInit(adData);
			bannerView = new BannerAdView(AdContextHolder.context);
			bannerView.setAdListener(createAdListener());
		}
		// A banner_style of 0 selects the fixed BANNER size; any other value selects SMART_BANNER.
		if(AdConfigService.banner_style == 0) {
			bannerView.setAdSize(AdSize.BANNER);
		}else {
			bannerView.setAdSize(AdSize.SMART_BANNER);
		}
		loading = true;
		bannerView.loadAd();

		adsListener.onAdStartLoad(adData);
	}

	@Override
	public View getBannerView() {
		// Clearing ready here makes isReady false until the next onAdLoaded, so one loaded banner
		// is handed out once.
		ready = false;
		if (bannerView != null) {
			bannerView.showAd();
		}
		// The view is returned only if a self banner is available; otherwise the caller gets null
		// even though showAd was already called.
		if (DataAdapter.hasSelfAd("banner", null)) {
			return bannerView;
		}
		return null;
	}

	@Override
	public boolean isReady() {
		return ready && bannerView != null && bannerView.isReady();
	}

	@Override
	public String getName() {
		return "fineadboost";
	}

	public final AdListener createAdListener() {
		return new AdListener() {

			@Override
			public void onAdError(String error) {
				ready = false;
				loading = false;
				adsListener.onAdError(adData, error, null);
			}

			@Override
			public void onAdLoaded() {
				ready = true;
				loading = false;
			}

			@Override
			public void onAdClicked() {
				adsListener.onAdClicked(adData);
			}

		};
	}
}
