/*
 * Adapts the SDK's own native ad view to the native adapter contract through a lazily created
 * shared instance. Each loadAd builds a fresh NativeAdView with its own listener, replacing the
 * previous view. The listener sets ready on load and clears it on error or show. bindView puts the
 * loaded view into adLayout for a page.
 */
package com.brarevia.sdk.nads.ad.self;

import com.brarevia.sdk.adboost.NativeAdView;
import com.brarevia.sdk.adboost.listener.AdListener;
import com.brarevia.sdk.adboost.model.DataAdapter;
import com.brarevia.sdk.nads.ad.NativeAdAdapter;
import com.brarevia.sdk.nads.model.AdsData;

import unnamed.AdContextHolder;

/**
 * 聚合系统自身NATIVE广告
 */

public class SelfNative extends NativeAdAdapter {
	public static SelfNative instance;
	public NativeAdView nativeAdView;

	public SelfNative() {
		adData = new AdsData(getName(), "native");
		adData.adId = getName();
	}

	public static SelfNative getInstance() {
		if (instance == null) {
			instance = new SelfNative();
		}
		return instance;
	}

	@Override
	public void loadAd() {
		// Unlike the banner adapter, every call reports onAdInit and replaces nativeAdView, so a
		// view bound earlier is no longer the one being loaded.
		adsListener.onAdInit(adData);
		nativeAdView = new NativeAdView(AdContextHolder.context);
		nativeAdView.setAdListener(createAdListener());
		loading = true;
		nativeAdView.loadAd();

		adsListener.onAdStartLoad(adData);
	}

	@Override
	public boolean isReady() {
		return ready;
	}

	@Override
	public String getName() {
		return "fineadboost";
	}
	

	@Override
	public void bindView(String page) {
		adData.page = page;
		// Nothing is shown unless a layout is attached, a view exists and DataAdapter has a native
		// self ad for this page. The page is recorded on adData even when the view is not bound.
		if (adLayout != null && nativeAdView != null && DataAdapter.hasSelfAd("native", page)) {
			adLayout.removeAllViews();
			adsListener.onAdShow(adData);
			adLayout.addView(nativeAdView);

			nativeAdView.showAd();
		}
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

			@Override
			public void onAdShow() {
				// Showing spends the ad, so isReady stays false until a new loadAd succeeds.
				super.onAdShow();
				ready = false;
				loading = false;
			}

		};
	}
}
