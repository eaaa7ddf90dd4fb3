/*
 * Loads Smaato banners through unified bidding. loadAd makes sure the Smaato SDK is set up,
 * applies the age setting and, unless canLoad is false, calls load(). load fetches a bid token,
 * builds a sized BannerView and requests a prebid. When a bid arrives, the view is loaded with the
 * token and eventListener reports the outcome. The bid price is also written as the score of
 * configured "smaato" entries, which are then compared with the other banner entries.
 * getBannerView hands out the view, blocks further loads and schedules load() again after 45
 * seconds; onDestroy cancels that schedule and destroys the view.
 */
package com.brarevia.sdk.nads.ad.smaato;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.ub.UBBid;
import com.smaato.sdk.ub.UBBidRequestError;
import com.smaato.sdk.ub.UBBannerSize;
import com.smaato.sdk.ub.UnifiedBidding;
import com.brarevia.sdk.ads.common.AdSize;
import com.brarevia.sdk.ads.common.AdType;
import com.brarevia.sdk.ads.model.AdBase;
import com.brarevia.sdk.nads.AdManager;
import com.brarevia.sdk.nads.ad.BannerAdAdapter;
import com.brarevia.sdk.nads.model.AdsData;
import com.brarevia.sdk.nads.service.AdCacheManager;
import com.brarevia.sdk.nads.service.AdConfigService;
import com.brarevia.sdk.nads.util.SparseArrayUtils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ConsentManager;
import unnamed.Logger;

public class SmaatoBiddingBanner extends BannerAdAdapter {

	/**
	 * Replaced by a new BannerView on every load() call.
	 */
	public BannerView bannerView;
	/**
	 * Token fetched for adData.adId in load(); the same token is passed to the prebid request and
	 * later to bannerView.loadAd.
	 */
	public String bidToken;
	public boolean canLoad = true;
	// runs the 45 s reload; onDestroy cancels it
	public Handler reloadHandler;

	@Override
	public View getBannerView() {

		ready = false;
		loading = false;
		// While canLoad is false, loadAd returns early. Only a load failure or exception, a prebid
		// error or TTL expiry sets it back to true. Refresh instead comes from calling load() again
		// after 45000 ms.
		canLoad = false;

		// Handler() binds to the calling thread's looper, so the delayed load() runs on the thread
		// that asked for the view.
		reloadHandler = new Handler();
		reloadHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				load();
			}
		}, 45000);


		return bannerView;
	}

	@Override
	public boolean isReady() {
		return ready;
	}
	
	public UnifiedBidding.PrebidListener prebidListener = new UnifiedBidding.PrebidListener() {
		@Override
		public void onPrebidResult(UBBid bid, UBBidRequestError error) {
			if (bid != null) {
				double ubBid = bid.bidPrice;
				if (Logger.isDebug()) {
					Logger.debug("SmaatoBiddingBanner_ubBid: " + ubBid);
				}

				// The banner itself is loaded only after a bid, using the size that matches the
				// prebid request.
				bannerView.loadAd(bidToken, BannerAdSize.XX_LARGE_320x50);
				//取消自动刷新
				bannerView.setAutoReloadInterval(AutoReloadInterval.DISABLED);
				bannerView.setEventListener(eventListener);

				// chooseAds sorts the configured banner entries into noOrderList, orderList and
				// resultList. The loop below reads noOrderList and orderList.
				ArrayList<AdsData> adList = AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_BANNER_HASH);
				ArrayList<AdBase> orderList = new ArrayList<>(4);
				ArrayList<AdBase> noOrderList = new ArrayList<>(4);
				ArrayList<AdBase> resultList = new ArrayList<>(4);

				int type = AdType.TYPE_BANNER_HASH;
				SparseArray<CopyOnWriteArrayList<AdBase>> fail = AdManager.getInstance().failMap;
				CopyOnWriteArrayList<AdBase> failList = null;
				// failList stays null when no failures are recorded for banners, which skips the
				// failure check in the loop.
				if (SparseArrayUtils.containsKey(fail, type)) {
					failList = fail.get(type);
				}

				AdCacheManager.getInstance().chooseAds("banner", adList, noOrderList, orderList, resultList);
				ArrayList<AdsData> sortList = new ArrayList<>();

				// Each "smaato" entry gets the bid as its score. Entries in failList or
				// noOrderList are skipped. Others go into sortList if their score beats the bid,
				// or if unscored with a higher current_priority than this adapter's data. Example:
				// bid 1.2 adds an entry scored 1.5. An entry scored 0 with priority 5 is added
				// when this adapter's priority is 3.
				for (AdsData adsData:adList) {
					if (adsData.name.equals("smaato")) {
						adsData.score = ubBid;
					}

					//当前广告是加载失败的广告,跳过并排除
					if (failList != null && failList.contains(adsData)) {

						Logger.debug("SmaatoBiddingBanner", "排除中", adsData.name, "banner",
								null,"排除广告加载失败的平台....  score:" + adsData.score + "  优先级为：" + adsData.current_priority);
					}else if (noOrderList.contains(adsData)) {
						//排除正在loading的....
						Logger.debug("SmaatoBiddingBanner", "排除中", adsData.name, "banner",
								null,"排除正在loding的....  score:" + adsData.score + "  优先级为：" + adsData.current_priority);
					}else {
						if (ubBid < adsData.score) {
							sortList.add(adsData);
						}

						AdsData prebidData = (AdsData) adData;
						if (adsData.score == 0 && adsData.current_priority > prebidData.current_priority) {
							sortList.add(adsData);
						}
						if (orderList.contains(adsData)) {
							Logger.debug("SmaatoBiddingBanner", "checkFBidding", adsData.name, "banner", null,"缓存成功的广告平台....  score:" + adsData.score + "  优先级为：" + adsData.current_priority);
						}
					}
				}


			}else {
				// If both bid and error are null nothing changes, so ready, loading and canLoad
				// keep their values.
				if (error != null) {
					ready = false;
					loading = false;
					canLoad = true;
					adsListener.onAdError(adData, error.error.toString(), null);
				}
			}


		}
	};

	public BannerView.EventListener eventListener = new BannerView.EventListener() {

		@Override
		public void onAdLoaded(BannerView bannerView) {
			ready = true;
			loading = false;
			adsListener.onAdLoadSucceeded(adData);
		}

		@Override
		public void onAdFailedToLoad(BannerView bannerView, BannerError bannerError) {
			ready = false;
			loading = false;
			// Resetting canLoad lets the next loadAd start a new load.
			canLoad = true;
			adsListener.onAdError(adData, bannerError.toString(), null);

		}

		@Override
		public void onAdImpression(BannerView bannerView) {
			if (Logger.isDebug()) {
				Logger.debug("SmaatoBanner is  onAdImpression...");
			}


		}

		@Override
		public void onAdClicked(BannerView bannerView) {
			adsListener.onAdClicked(adData);
		}

		@Override
		public void onAdTTLExpired(BannerView bannerView) {
			ready = false;
			loading = false;
			// An expired banner is treated like a failed load: it is no longer ready and a new
			// load is allowed.
			canLoad = true;
			adsListener.onAdError(adData, "SmaatoBanner is  onAdTTLExpired", null);

		}

	};

	@Override
	public void loadAd() {

		//没有初始化过要先初始化...否则会出错
		if (!SmaatoSDK.isInitSmatto) {
			SmaatoSDK.init();
		}
		// The age setting is applied on every call, even when canLoad stops the load below.
		AdManager.getInstance().smaatoSetAge();
		if(!canLoad)return;
		load();
	}
	
	public void load() {
		bidToken = SmaatoSDK.fetchBidToken(adData.adId);
		//获取Banner对象
		try {
			bannerView = new BannerView(ConsentManager.activity);

			ViewGroup.LayoutParams params = null;
			// Style 0 gives 320x50 dp; otherwise the 728 unit gets full width by 90 dp and any
			// other size 320x55 dp. Values are converted to pixels with AdSize.density, e.g.
			// 320x50 at density 2 becomes 640x100.
			if(AdConfigService.banner_style == 0) {
				params = new ViewGroup.LayoutParams((int) (320 * AdSize.density), (int) (50 * AdSize.density));
			} else {
				switch (AdSize.adSize) {
					case ADSIZE_UNIT_728:
						params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (90 * AdSize.density));
						break;
					default:
						params = new ViewGroup.LayoutParams((int) (320 * AdSize.density), (int) (55 * AdSize.density));
						break;
				}
			}

			bannerView.setLayoutParams(params);

			// The result arrives in prebidListener; onAdStartLoad below is reported as soon as the
			// request is issued.
			UnifiedBidding.prebidBanner(bidToken, UBBannerSize.XX_LARGE_320x50, prebidListener);

			adsListener.onAdStartLoad(adData);
		}catch (Exception exception){
			// A failure while building the view or requesting the prebid resets the flags so a
			// later loadAd can retry.
			Logger.error(exception + " SmaatoBiddingBanner loadAd is Exception.");
			ready = false;
			loading = false;
			canLoad = true;
			adsListener.onAdError(adData, exception + " SmaatoBiddingBanner loadAd is Exception.", exception);
		}
	}
	
	@Override
	public String getName() {
		return "smaato";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the pending 45-second reload before the view is destroyed.
		if (reloadHandler != null) {
			reloadHandler.removeCallbacksAndMessages(null);
		}
		if (bannerView != null) {
			bannerView.destroy();
		}
	}
}
