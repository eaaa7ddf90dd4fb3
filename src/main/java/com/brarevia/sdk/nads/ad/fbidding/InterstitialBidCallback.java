/*
 * Handles the result of one interstitial bid request for its FbiddingInterstitial owner. On
 * success it marks the owner ready and wraps the bid and its arrival time in a BidResponseAdBean.
 * It adds that bean to the owner's bidResponseList and sorts the list. It then starts AdManager's
 * bidding check and, when no interstitial is showing, sets canbid for interstitial and runs
 * checkFBidding. On failure it clears loading and ready, and takes the same final steps only when
 * cached bids remain.
 */
package com.brarevia.sdk.nads.ad.fbidding;

import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.brarevia.sdk.ads.common.AdType;
import com.brarevia.sdk.nads.AdManager;
import com.brarevia.sdk.nads.model.BidResponseAdBean;
import com.brarevia.sdk.nads.util.SparseArrayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Logger;

public class InterstitialBidCallback implements BidResponseCallback {
	public final FbiddingInterstitial owner;

	public InterstitialBidCallback(FbiddingInterstitial owner) {
		this.owner = owner;
	}

	@Override
	public void handleBidResponse(BidWithNotification bidWithNotification) {
		try {
			owner.loading = false;
			owner.ready = true;
			// Clears the lock left by an earlier response, so the trim step below can run for this
			// one.
			FbiddingInterstitial.setLocked(owner, false);
			// This becomes the bean's responseTime, from which its 30-minute expiry is counted.
			long bidTime = System.currentTimeMillis();
			// 构建回执数据
			BidResponseAdBean bidResponse = new BidResponseAdBean(FbiddingInterstitial.getAdDataForBid(owner), bidTime, bidWithNotification);
			if (Logger.isDebug()) {
				Logger.debug("FbiddingInterstitial", "bidInterstitial!", FbiddingInterstitial.getAdDataForBidLog(owner).name, "interstitial", FbiddingInterstitial.getAdDataForBidPage(owner).page, "新回执拉取成功! Time: " + bidTime + " _Price: " + bidResponse.getPrice());
			}
			Logger.debug("FbiddingInterstitial", "bidInterstitial", FbiddingInterstitial.getAdDataForInnerLog(owner).name, "interstitial", FbiddingInterstitial.getAdDataForInnerPage(owner).page, "开始bidding内部竞价...");
			owner.bidResponseList.add(bidResponse);
			Collections.sort(owner.bidResponseList, FbiddingInterstitial.getBidSorter(owner));
			// best is whatever the owner's sorter puts first, and the identity check below tells
			// whether the new bid took that place.
			BidResponseAdBean best = owner.bidResponseList.get(0);
			if (best == bidResponse) {
				Logger.info("FbiddingInterstitial 新回执内竞成功");
			} else {
				Logger.info("FbiddingInterstitial 新回执内竞失败, maxPrice: " + best.getPrice());
			}
			if (!FbiddingInterstitial.isLocked(owner)) {
				List<BidResponseAdBean> list;
				// Keeps at most the two highest bids. With three sorted bids, the third gets a
				// loss notice and leaves bidAdsList, and the list becomes a copy of the first two.
				if (owner.bidResponseList.size() > 2) {
					list = owner.bidResponseList.subList(0, 2);
					for (BidResponseAdBean candidate : owner.bidResponseList) {
						// contains uses equals, which BidResponseAdBean does not override, so this
						// matches by identity.
						if (!list.contains(candidate)) {
							// Tells the bidding service that this dropped bid lost.
							candidate.bidResponse.notifyLoss();
							owner.bidAdsList.remove(candidate);
							Logger.info("FbiddingInterstitial 扔掉超出的低价回执: " + candidate.getPrice() + "_notifyLoss");
						}
					}
					owner.bidResponseList = new ArrayList<>(list);
				}
				FbiddingInterstitial.setLocked(owner, true);
			}
			// This runs even while an ad is showing. Only the canbid flag and checkFBidding below
			// wait until no interstitial is on screen.
			AdManager.getInstance().startCheckBidding("interstitial");
			// onShowMap is keyed by ad type hash. An entry for interstitial means one is on
			// screen, so outer bidding is not started.
			if (SparseArrayUtils.containsKey(AdManager.getInstance().onShowMap, AdType.TYPE_INTERSTITIAL_HASH)) {
				Logger.debug("FbiddingInterstitial", "bidInterstitial", null, "interstitial", null, "判断当前正在展示广告,逻辑停止...  -> 返回return");
				return;
			}
			Logger.debug("FbiddingInterstitial", "bidInterstitial", null, "interstitial", null, "当前无广告正在展示,可以进行外竞->canBid状态修改为true");
			AdManager.canbidValueMap.put("interstitial", Boolean.TRUE);
			AdManager.getInstance().checkFBidding("interstitial");
		} catch (Exception e) {
			// A failure at any step skips all the steps after it.
			e.printStackTrace();
			Logger.error("FbiddingInterstitial handleBidResponse is error  " + e);
		}
	}

	@Override
	public void handleBidResponseFailure(String errorMessage) {
		this.owner.loading = false;
		// ready is cleared even when older bids are still cached in bidResponseList.
		this.owner.ready = false;
		if (Logger.isDebug()) {
			Logger.debug("FbiddingInterstitial", "bidInterstitial", FbiddingInterstitial.getAdDataForFailure(this.owner).name, "interstitial", FbiddingInterstitial.getAdDataForFailurePage(this.owner).page, "新回执拉取失败! ErrorMessage:" + errorMessage);
		}
		// With no cached bid there is nothing to bid with, so the failure ends here.
		if (this.owner.bidResponseList == null || this.owner.bidResponseList.size() == 0) {
			Logger.info("FbiddingInterstitial...bid请求失败判断缓存池集合内没有值直接 ->return");
			return;
		}
		Logger.info("FbiddingInterstitialbid回执拉取失败...缓存池集合内有值取值集合最高价去外竞开始外竞...");
		try {
			// Same showing check as the success path, so a failed request can still start bidding
			// with the best cached bid.
			if (SparseArrayUtils.containsKey(AdManager.getInstance().onShowMap, AdType.TYPE_INTERSTITIAL_HASH)) {
				Logger.debug("FbiddingInterstitial", "bidInterstitial", null, "interstitial", null, "判断当前正在展示广告,逻辑停止...  -> 返回return");
				return;
			}
			Logger.debug("FbiddingInterstitial", "bidInterstitial", null, "interstitial", null, "当前无广告正在展示,可以进行外竞->canBid状态修改为true");
			AdManager.canbidValueMap.put("interstitial", Boolean.TRUE);
			AdManager.getInstance().checkFBidding("interstitial");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("FbiddingInterstitialhandleBidResponseFailure is error " + e);
		}
	}
}
