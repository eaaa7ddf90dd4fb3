/*
 * Rewarded-video adapter that bids for Audience Network placements, keeps the returned bids in a
 * price-sorted pool and loads an ad only for a bid passed to win. loadAd checks the impression
 * cap, the init and load switches and SDK initialization, takes appId from adId, drops timed-out
 * bids and calls bid, which requests one bid asynchronously. Each response joins bidResponseList,
 * which is cut back to its two best entries, and AdManager is told to start comparing unless a
 * video is already on show. getMaxBidResponseAdBean, win and loss serve that comparison; win loads
 * a RewardedVideoAd whose AdListener adds the loaded bid to bidAdsList. isReady picks the best
 * unexpired loaded bid as willShowBid, and show plays it and removes it from both lists.
 */
package com.brarevia.sdk.nads.ad.fbidding;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.bidders.BidderWithNotifier;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.brarevia.sdk.ads.common.AdType;
import com.brarevia.sdk.ads.common.Constant;
import com.brarevia.sdk.nads.AdManager;
import com.brarevia.sdk.nads.ad.BiddingAdapter;
import com.brarevia.sdk.nads.ad.VideoAdAdapter;
import com.brarevia.sdk.nads.model.AdsData;
import com.brarevia.sdk.nads.model.BidResponseAdBean;
import com.brarevia.sdk.nads.model.BidResponseSort;
import com.brarevia.sdk.nads.service.AdCtrlManager;
import com.brarevia.sdk.nads.util.SparseArrayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AdContextHolder;
import unnamed.Logger;

public class FbiddingVideo extends VideoAdAdapter implements BiddingAdapter {
	public String appId;
	/**
	 * Starts true. handleBidResponse clears it when a response arrives and sets it again after
	 * trimming, and getMaxBidResponseAdBean returns null while it is false.
	 */
	public boolean locked = true;
	/**
	 * Bid responses not yet shown, sorted with bidResponseSort so that index 0 is the entry the
	 * code treats as the highest price; at most two remain after each new response.
	 */
	public List<BidResponseAdBean> bidResponseList = new ArrayList<BidResponseAdBean>();
	/**
	 * Bids whose ad has finished loading, added only in AdListener.onAdLoaded; isReady picks the
	 * ad to show from this list.
	 */
	public List<BidResponseAdBean> bidAdsList = new ArrayList<BidResponseAdBean>();
	public BidResponseSort bidResponseSort = new BidResponseSort();
	/**
	 * Set by isReady to the best loaded bid that has not expired, and read by show.
	 */
	public BidResponseAdBean willShowBid = null;

	@Override
	public String getName() {
		return "fbidding";
	}

	@Override
	public boolean isFbidPriceSuccess() {
		return false;
	}

	public final void bid(Context context) {
		if(Logger.isDebug()) Logger.debug("FbiddingVideo", "bidVideo", adData.name, "video", adData.page, "开始请求fbiddingVideo回执...fbiddingVideo placementId = " + adData.adId  + " appId = " + appId);
		// appId is passed both as the app id and as the platform id, with adId as the placement,
		// the rewarded-video format and a bidder token for this context; the result arrives later
		// in one of the two callbacks below.
		BidderWithNotifier bidderWithNotifier = new FacebookBidder.Builder(appId, adData.adId, FacebookAdBidFormat.REWARDED_VIDEO, BidderTokenProvider.getBidderToken(context))
				.setPlatformId(appId)
				.setTestMode(false)
				.buildWithNotifier();
		if(Logger.isDebug()) Logger.debug("FbiddingVideo", "bidVideo", adData.name, "video", adData.page, "开始拉取fbiddingVideo回执,fbiddingVideo start getFBBid " + adData.adId);
		bidderWithNotifier.retrieveBidWithNotificationCompleted(new BidResponseCallback() {
			@Override
			public void handleBidResponse(BidWithNotification bidResponse) {
				try {
					loading = false;
					ready = true;
					locked = false;
					long currentTimeMillis = System.currentTimeMillis();
					BidResponseAdBean bidResponseAd = new BidResponseAdBean(adData, currentTimeMillis, bidResponse);
					if(Logger.isDebug()) Logger.debug("FbiddingVideo", "bidVideo", adData.name, "video", adData.page, "新回执拉取成功! Time: " + currentTimeMillis + " _Price: " + bidResponseAd.getPrice());
					Logger.debug("FbiddingVideo", "bidVideo", adData.name, "video", adData.page," 开始bidding内部竞价...fbiddingVideo  bidding");
					bidResponseList.add(bidResponseAd);
					// Example: with 3.0 and 1.5 already pooled and a new 2.0, sorting puts 3.0
					// first, so the new bid is logged as losing the internal comparison.
					Collections.sort(bidResponseList, bidResponseSort);
					BidResponseAdBean bidResponseAdBean = bidResponseList.get(0);
					if(bidResponseAdBean == bidResponseAd) {
						Logger.info("FbiddingVideo 新回执内竞成功");
					}else{
						Logger.info("FbiddingVideo 新回执内竞失败, maxPrice: " + bidResponseAdBean.getPrice());
					}
					if(!locked) {
						// Only the first two entries after sorting are kept. For example, with
						// 3.0, 2.0 and 1.5 the 1.5 bid gets notifyLoss and is also taken out of
						// bidAdsList.
						if(bidResponseList.size() > 2) {
							// subList is a view backed by the full list; a copy of it becomes
							// bidResponseList below, so the dropped responses are let go.
							List<BidResponseAdBean> bidResponseAds = bidResponseList.subList(0, 2);
							// Reading the subList view while iterating is valid here because
							// bidResponseList is not structurally changed until it is replaced by
							// the copy below.
							for(BidResponseAdBean candidate : bidResponseList) {
								if(!bidResponseAds.contains(candidate)) {
									candidate.bidResponse.notifyLoss();
									bidAdsList.remove(candidate);
									Logger.info("FbiddingVideo 扔掉超出的低价回执: " + candidate.getPrice() + "_notifyLoss");
								}
							}
							bidResponseList = new ArrayList<>(bidResponseAds);
						}

						locked = true;
					}
					// Runs for every response, before the on-show check.
					AdManager.getInstance().startCheckBidding("video");
					// bid回来后判断当前是否有广告正在展示
					if(SparseArrayUtils.containsKey(AdManager.getInstance().onShowMap, AdType.TYPE_VIDEO_HASH)) {
						Logger.debug("FbiddingVideo", "bidVideo", "fbidding", "video", null, "判断当前正在展示广告,逻辑停止...  -> 返回return");
						return;
					}else{
						Logger.debug("FbiddingVideo", "bidVideo", "fbidding", "video", null, "当前无广告正在展示,可以进行外竞->canBid状态修改为true");
						AdManager.getInstance().canbidValueMap.put("video",true);
						AdManager.getInstance().checkFBidding("video");
					}
				} catch (Exception e) {
					loading = false;
					e.printStackTrace();
					Logger.error("FbiddingVideo" + " handleBidResponse is error " + e);
				}
			}

	        @Override
	        public void handleBidResponseFailure(String errorMessage) {
				loading = false;
				ready = false;
				if(Logger.isDebug()) Logger.debug("FbiddingVideo", "bidVideo", adData.name, "video", adData.page, "新回执拉取失败! ErrorMessage:" + errorMessage);
				if(bidResponseList != null && bidResponseList.size()!=0){
					Logger.info("FbiddingVideo" + "...bid回执拉取失败...缓存池集合内有值取值集合最高价去外竞开始外竞...");
					if(SparseArrayUtils.containsKey(AdManager.getInstance().onShowMap, AdType.TYPE_VIDEO_HASH)) {
						Logger.debug("FbiddingVideo", "bidVideo", "fbidding", "video", null, "判断当前正在展示广告,逻辑停止...  -> 返回return");
						return;
					}else{
						Logger.debug("FbiddingVideo", "bidVideo", "fbidding", "video", null, "当前无广告正在展示,可以进行外竞->canBid状态修改为true");
						AdManager.getInstance().canbidValueMap.put("video",true);
						AdManager.getInstance().checkFBidding("video");
					}
				}else{
					Logger.info("FbiddingVideo" + "...bid请求失败判断缓存池集合内没有值直接 ->return");
					return;
				}
	        }
	    });
	}

	/**
	 * Returns true when the impression cap is reached (for example max 5 and had 5) or when either
	 * AdCtrlManager check returns false.
	 */
	public final boolean shouldSkipLoad() {
		AdsData adsData = (AdsData)adData;
		// 判断有无达到FB广告最大展示数
		boolean isMAX = adsData.current_impressions.max_impressions <= adsData.current_impressions.had_impressions;
		if (isMAX) {
			Logger.info( "video " + " FbiddingVideo " + "isMAX " + isMAX + "bidding到了最大的展示数 ->return");
			return true;
		}

		boolean isInit = AdCtrlManager.getInstance().checkInit(adsData.type, adsData.name);
		boolean isLoad = AdCtrlManager.getInstance().checkLoad(adsData.type,
				adsData.name, adsData.adId);
		Logger.info("video" + " FbiddingVideo" + " ...检查初始化受close_init控制与否 : " + isInit + "  检查加载受close_load控制与否 : "
				+ isLoad);
		return !isInit || !isLoad;
	}

	/**
	 * Entries are collected first and removed after the loop, so the list is not changed during
	 * iteration. A loaded bid leaves bidAdsList only if both its response and its loaded ad have
	 * timed out, and no loss is reported here.
	 */
	public final void removeTimeOutResponses() {
		List<BidResponseAdBean> removeResponseList = null;
		List<BidResponseAdBean> removeAdList = null;
		for(BidResponseAdBean bidResponse : bidResponseList) {
			if(bidResponse != null && bidResponse.isResponseTimeOut()) {
				if(removeResponseList == null) {
					removeResponseList = new ArrayList<>();
				}
				removeResponseList.add(bidResponse);
				Logger.info("FbiddingVideo" + "checkResponseTimeOut isResponseTimeOut: " + bidResponse.getPrice());
				if(bidAdsList.contains(bidResponse) && bidResponse.isAdLoadedTimeOut()) {
					if(removeAdList == null) {
						removeAdList = new ArrayList<>();
					}
					removeAdList.add(bidResponse);
					Logger.info("FbiddingVideo" + "checkResponseTimeOut isAdLoadedTimeOut: " + bidResponse.getPrice());
				}
			}
		}
		if(removeResponseList != null) {
			bidResponseList.removeAll(removeResponseList);
		}
		if(removeAdList != null) {
			bidAdsList.removeAll(removeAdList);
		}
	}

	@Override
	public BidResponseAdBean getMaxBidResponseAdBean() {
		// Returns null while a response is still being merged into the pool.
		if(!locked) {
			Logger.info("FbiddingVideo" + "getMaxBidResponseAdBean" + " + isLock = false -> return");
			return null;
		}
		if(bidResponseList == null) {
			return null;
		}
		try {
			// Checks that the pool is not empty; an empty pool falls through and returns null.
			if (bidResponseList.iterator().hasNext()) {
				Collections.sort(bidResponseList, bidResponseSort);
				BidResponseAdBean maxBeanPrice = bidResponseList.get(0);
				// The best price is copied into the ad data's score, where the outside comparison
				// can read it.
				if(adData != null && adData instanceof AdsData) {
					((AdsData)adData).score = maxBeanPrice.getPrice();
				}
				return maxBeanPrice;
			}
		}catch (Exception e) {
			e.printStackTrace();
			Logger.error("FbiddingVideo" + " getMaxBidResponseAdBean is error: " + e.getMessage());
			return null;
		}
		return null;
	}

	@Override
	public void loss(BidResponseAdBean bidResponseAdBean) {
		if (bidResponseAdBean == null) {
			Logger.debug("FbiddingVideo", "loss", null, "video", null, "检测请求回来的回执是null-> 逻辑停止...返回！");
			return;
		}
		loading = false;
		// Only the bidder is notified. The bean stays in bidResponseList and random bidding is
		// restarted.
		bidResponseAdBean.bidResponse.notifyLoss();
		Logger.info("FbiddingVideo _bidding广告...send.....loss: ");
		AdManager.getInstance().startRandomBidding("video");
	}

	/**
	 * Ties load and playback callbacks to the bid the ad was loaded for, so a success or failure
	 * can move or drop that exact bean.
	 */
	public class AdListener implements RewardedVideoAdListener {
		public BidResponseAdBean bidResponseAd;

		public AdListener(BidResponseAdBean bidResponseAd) {
			this.bidResponseAd = bidResponseAd;
		}

		@Override
		public void onAdLoaded(Ad ad) {
			loading = false;
			bidResponseAd.ad = ad;
			// The load time is stored on the bean, where the later expiry checks read it.
			bidResponseAd.adLoadedTime = System.currentTimeMillis();
			bidAdsList.add(bidResponseAd);
			adsListener.onAdLoadSucceeded(adData);
		}

		@Override
		public void onError(Ad ad, AdError error) {
			ready = false;
			loading = false;
			adsListener.onAdError(adData, error.getErrorCode() + " Message: ->" + error.getErrorMessage(), null);
			// A failed load is reported as a loss, and the bean is removed from both lists so it
			// cannot be chosen again.
			bidResponseAd.bidResponse.notifyLoss();
			bidAdsList.remove(bidResponseAd);
			bidResponseList.remove(bidResponseAd);
			if(Logger.isDebug()) {
				Logger.info("FbiddingVideo _bidding广告...send.....loss: ");
				Logger.info("FbiddingVideo _bidding广告缓存失败移除该集合的回执...  ");
			}
		}

		@Override
		public void onAdClicked(Ad ad) {
			adsListener.onAdClicked(adData);
		}

		@Override
		public void onLoggingImpression(Ad ad) {
			adsListener.onAdShow(adData);
		}

		@Override
		public void onRewardedVideoCompleted(){
			// A completed video reports both the end of viewing and the reward, in that order.
			adsListener.onAdViewEnd(adData);
			adsListener.onRewarded(adData);
		}

		@Override
		public void onRewardedVideoClosed(){
			adsListener.onAdClosed(adData);
		}
	}

	@Override
	public void loadAd() {
		try {

			if(adData == null) {
				Logger.info("FbiddingVideo" + " adData is null");
				loading = false;
				return;
			}

			if (shouldSkipLoad()) {
				loading = false;
				return;
			}

			// The load timestamps are reset only once the early skip checks have passed.
			adData.adStartLoadTime = System.currentTimeMillis();
			adData.adLoadedTime = 0L;
			adData.lastLoadFailedTime = 0L;
			loading = true;
			if(!TextUtils.isEmpty(Constant.fbTestId)) {
				AdSettings.addTestDevice(Constant.fbTestId);
			}
			// If the SDK is not initialized, initialization is started and this call ends without
			// requesting a bid.
			if(!AudienceNetworkAds.isInitialized(AdContextHolder.context)) {
				loading = false;
				FbiddingSDK.initAd();
				Logger.info("FbiddingVideo_Not initialized " + "return!");
				return;
			}

			if(Constant.childDirected) {
				AdSettings.setMixedAudience(true);
			}
			// appId is the part of adId before the first underscore, so "123_456" gives "123". An
			// adId with no underscore makes substring throw, which the catch below handles by
			// clearing loading.
			this.appId = adData.adId.substring(0,adData.adId.indexOf("_"));
			// Expired bids are dropped before a new request so that the pool only compares current
			// responses.
			removeTimeOutResponses();
			bid(AdContextHolder.context);
		} catch (Exception e) {
			loading = false;
			e.printStackTrace();
			Logger.error("FbiddingVideo" + "loadAd error", e);
		}
	}

	@Override
	public boolean isReady() {
		// Walks the loaded bids from the best price down. Expired ones get notifyLoss and are
		// collected, and the first unexpired one becomes willShowBid with its price as the score.
		// Example: 3.0 expired and 2.0 fresh gives a loss for 3.0, which is removed, and
		// willShowBid is the 2.0 bid.
		boolean isReady = false;
		if(bidAdsList != null && bidAdsList.size() > 0) {
			Collections.sort(bidAdsList, bidResponseSort);
			List<BidResponseAdBean> expireBidAdBeans = null;
			List<BidResponseAdBean> removeResponseList = null;
	        for(BidResponseAdBean bidResponseAd : bidAdsList) {
	        	if(bidResponseAd.isAdLoadedTimeOut()) {
					if(bidResponseAd.isAdLoadedTimeOut()) {
						if(expireBidAdBeans == null) {
							expireBidAdBeans = new ArrayList<>();
						}
						bidResponseAd.bidResponse.notifyLoss();
						expireBidAdBeans.add(bidResponseAd);
						Logger.info("FbiddingVideo" + "[isReady] isAdLoadedTimeOut: " + bidResponseAd.getPrice() + " _next will remove_notifyLoss");
						if(bidResponseList.contains(bidResponseAd)) {
							if(removeResponseList == null) {
								removeResponseList = new ArrayList<>();
							}
							removeResponseList.add(bidResponseAd);
						}
					}
	        	}else {
	        		isReady = true;
	        		willShowBid = bidResponseAd;
	        		((AdsData)adData).score = bidResponseAd.getPrice();
					Logger.info("FbiddingVideo" + "[isReady] has willShowBidAdBean");
					break;
	        	}
	        }
	        // Removal happens after the loop so the list is not changed while it is being
	        // iterated.
	        if(removeResponseList != null) {
	        	bidResponseList.removeAll(removeResponseList);
			}
	        if(expireBidAdBeans != null) {
				bidAdsList.removeAll(expireBidAdBeans);
			}
		}else {
			Logger.info("FbiddingVideo" + "[isReady] bidAdsList is null");
		}
		return isReady;
	}

	@Override
	public void show(String page) {
		try {
			// show depends on isReady having set willShowBid first.
			if (willShowBid == null) {
				Logger.debug("FbiddingVideo", "show", null, "video", null, "检测请求回来的回执是null -> 逻辑停止...返回！");
				return;
			}
			ready = false;
			adData.page = page;
			Logger.debug("FbiddingVideo", " show", "fbidding", "video", null, "Ad score < fbidding price ");
			((RewardedVideoAd)willShowBid.ad).show();
			// removeAll with a singleton drops every copy of the bean from bidAdsList, while
			// remove drops only the first match from bidResponseList.
			bidAdsList.removeAll(Collections.singleton(willShowBid));
			bidResponseList.remove(willShowBid);
			Logger.info("FbiddingVideo" + " FbiddingVideo" + " [show] remove response and ad");
			Logger.debug("FbiddingVideo", "show", "fbidding", "video", null,"canBid 置为 false");
			// Comparison and random bidding are switched off so that no new outside comparison
			// starts while this ad is playing.
			AdManager.canbidValueMap.put("video",false);
			Logger.debug("FbiddingVideo", "show", "fbidding", "video", null, "关闭随机拉取...");
			AdManager.getInstance().stopRadomBidding("video");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("FbiddingVideoshow error", e);
		}
	}

	@Override
	public void win(BidResponseAdBean bidResponseAdBean) {
		if (bidResponseAdBean == null) {
			Logger.debug("FbiddingVideo", "win", "fbidding", "video", null,"检测请求回来的回执是null-> 逻辑停止...返回！");
			return;
		}
		loading = false;
		Logger.debug("FbiddingVideo", "win", "fbidding", "video", null,"开始去拉取广告load bidAd...loadAdFromBid！");
		AdManager.getInstance().stopCheckBidding("video");
		// If the bid's ad is already loaded, the method returns before a second win notification
		// and a second load.
		if(bidAdsList.contains(bidResponseAdBean)) {
			Logger.info("FbiddingVideo" + " has filled ad, " + bidResponseAdBean.getPrice());
			return;
		}
		bidResponseAdBean.bidResponse.notifyWin();
		if(Logger.isDebug()) Logger.info("FbiddingVideo _bidding广告...send.....Win ");
		// The placement id and the payload both come from the winning bid response, so the ad
		// loaded is the one that was bid on.
		final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(AdContextHolder.context, bidResponseAdBean.bidResponse.getPlacementId());
		RewardedVideoAd.RewardedVideoLoadAdConfig rewardedVideoLoadAdConfig = rewardedVideoAd.buildLoadAdConfig()
				.withAdListener(new FbiddingVideo.AdListener(bidResponseAdBean))
				.withBid(bidResponseAdBean.bidResponse.getPayload())
				.build();
		adsListener.onAdStartLoad(adData);
		rewardedVideoAd.loadAd(rewardedVideoLoadAdConfig);
	}
}
