/*
 * Runs an interstitial ad that is first won through a bid and then loaded, using the Facebook
 * Audience Network bidding kit. loadAd checks guards, takes the app id from the placement id,
 * drops expired bids and asks for a new bid; InterstitialBidCallback handles the reply and uses
 * the static accessors and the locked flag. bidResponseList holds bids not yet shown, and
 * getMaxBidResponseAdBean offers the first after sorting; the caller then calls win, which loads
 * the ad with the bid payload, or loss. AdListener moves loaded beans into bidAdsList, isReady
 * picks one of them into showBid, and show displays it, so isReady must run before show.
 */
package com.brarevia.sdk.nads.ad.fbidding;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.brarevia.sdk.ads.common.Constant;
import com.brarevia.sdk.ads.model.AdBase;
import com.brarevia.sdk.nads.AdManager;
import com.brarevia.sdk.nads.ad.BiddingAdapter;
import com.brarevia.sdk.nads.ad.InterstitialAdAdapter;
import com.brarevia.sdk.nads.model.AdsData;
import com.brarevia.sdk.nads.model.BidResponseAdBean;
import com.brarevia.sdk.nads.model.BidResponseSort;
import com.brarevia.sdk.nads.service.AdCtrlManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.AdContextHolder;
import unnamed.Logger;

public class FbiddingInterstitial extends InterstitialAdAdapter implements BiddingAdapter {
    /**
     * Set in loadAd to the part of adData.adId before the first underscore, e.g. "123_456" gives
     * "123", and then read by retrieveBid.
     */
    public String appId;
    /**
     * While false, a new bid is being merged and trimmed in InterstitialBidCallback, and
     * getMaxBidResponseAdBean returns null. It starts true and is set back to true once the merge
     * is done.
     */
    public boolean locked=true;
    /**
     * Bids that came back and have not been shown; a bean can be in this list and in bidAdsList at
     * the same time, so removals often touch both lists.
     */
    public List<BidResponseAdBean> bidResponseList = new ArrayList<>();
    /**
     * Beans whose ad has finished loading; AdListener.onAdLoaded adds them, and show, onError,
     * isReady and checkResponseTimeOut take them out.
     */
    public List<BidResponseAdBean> bidAdsList = new ArrayList<>();
    /**
     * Comparator used to sort both lists in place; after sorting, entry 0 is treated as the best
     * bid.
     */
    public BidResponseSort bidSorter = new BidResponseSort();

    // 以下静态方法供回执回调 InterstitialBidCallback 访问
    public static boolean setLocked(FbiddingInterstitial interstitial, boolean locked) {
        interstitial.locked = locked;
        return locked;
    }

    /**
     * Each getAdData variant below returns the same adData field; they differ only in name.
     */
    public static AdBase getAdDataForBid(FbiddingInterstitial interstitial) {
        return interstitial.adData;
    }

    public static AdBase getAdDataForBidLog(FbiddingInterstitial interstitial) {
        return interstitial.adData;
    }

    public static AdBase getAdDataForBidPage(FbiddingInterstitial interstitial) {
        return interstitial.adData;
    }

    public static AdBase getAdDataForInnerLog(FbiddingInterstitial interstitial) {
        return interstitial.adData;
    }

    public static AdBase getAdDataForInnerPage(FbiddingInterstitial interstitial) {
        return interstitial.adData;
    }

    public static BidResponseSort getBidSorter(FbiddingInterstitial interstitial) {
        return interstitial.bidSorter;
    }

    public static boolean isLocked(FbiddingInterstitial interstitial) {
        return interstitial.locked;
    }

    public static AdBase getAdDataForFailure(FbiddingInterstitial interstitial) {
        return interstitial.adData;
    }

    public static AdBase getAdDataForFailurePage(FbiddingInterstitial interstitial) {
        return interstitial.adData;
    }

    /**
     * One instance per won bid, created in win, tying the SDK callbacks of one InterstitialAd to
     * its bean and passing the events to adsListener with this adapter's adData.
     */
    public class AdListener implements InterstitialAdListener {
        public BidResponseAdBean bidBean;
        public AdListener(BidResponseAdBean bidBean){
            this.bidBean=bidBean;
        }
        @Override
        public void onLoggingImpression(Ad ad) {
            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // The ad and its load time are stored on the bean so isReady can test
            // isAdLoadedTimeOut and show can cast the ad back to InterstitialAd.
            bidBean.ad = ad;
            bidBean.adLoadedTime=System.currentTimeMillis();
            bidAdsList.add(bidBean);
            adsListener.onAdLoadSucceeded(adData);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            adsListener.onAdError(adData, adError.getErrorCode()+" Message: ->"+adError.getErrorMessage(), null);
            // A failed load reports the bid as lost and removes it from both lists, so
            // getMaxBidResponseAdBean cannot offer it again.
            bidBean.bidResponse.notifyLoss();
            bidAdsList.remove(bidBean);
            bidResponseList.remove(bidBean);
            if (Logger.isDebug()){
                Logger.info("FbiddingInterstitial _bidding广告...send.....loss: ");
                Logger.info("FbiddingInterstitial _bidding广告缓存失败移除该集合的回执...  ");
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            adsListener.onAdClosed(adData);
        }
    }


    /**
     * Gathers expired beans into lists that are created only when needed, and removes them after
     * the loop, because removing from a list during a for-each loop would throw
     * ConcurrentModificationException. Exceptions are logged and swallowed, so loadAd still goes
     * on to request a bid.
     */
    public final void checkResponseTimeOut(){
        try{
            ArrayList<BidResponseAdBean> responseTimeOutBidList = null;
            ArrayList<BidResponseAdBean> adsTimeOutBidList = null;
            for (BidResponseAdBean bidAdBean:bidResponseList){
                if (bidAdBean!=null&&bidAdBean.isResponseTimeOut()){
                    if (responseTimeOutBidList ==null){
                        responseTimeOutBidList = new ArrayList<>();
                    }
                    responseTimeOutBidList.add(bidAdBean);
                    Logger.info("FbiddingInterstitial checkResponseTimeOut isResponseTimeOut: "+bidAdBean.getPrice());
                    // A loaded ad leaves bidAdsList here only when both its response and its
                    // loaded ad have expired; a loaded ad whose response is still valid is left
                    // for isReady to judge.
                    if (bidAdsList.contains(bidAdBean)&&bidAdBean.isAdLoadedTimeOut()){
                        if (adsTimeOutBidList==null){
                            adsTimeOutBidList = new ArrayList<>();
                        }
                        adsTimeOutBidList.add(bidAdBean);
                        Logger.info("FbiddingInterstitial checkResponseTimeOut isAdLoadedTimeOut: "+bidAdBean.getPrice());
                    }

                }
            }
            if(responseTimeOutBidList!=null){
                bidResponseList.removeAll(responseTimeOutBidList);
            }
            if (adsTimeOutBidList!=null){
                bidAdsList.removeAll(adsTimeOutBidList);
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.error("FbiddingInterstitialcheckResponseTimeOut is error "+e);
        }


    }

    @Override
    public void loadAd() {
        try {
            if (adData==null){
                Logger.info("FbiddingInterstitial adData is null");
                // Each early return clears loading so the load is not seen as still running.
                loading =false;
                return;
            }
            if(isLoadBlocked()){
                loading =false;
                return;
            }
            // The timing fields are reset before any other check can return, so they describe this
            // attempt.
            adData.adStartLoadTime= System.currentTimeMillis();
            adData.adLoadedTime=0;
            adData.lastLoadFailedTime=0;
            loading =true;

            if(!TextUtils.isEmpty(Constant.fbTestId)){
                AdSettings.addTestDevice(Constant.fbTestId);
            }
            // If the SDK is not ready yet, this starts initialization and gives up on this load; a
            // later loadAd call has to try again.
            if (!AudienceNetworkAds.isInitialized(AdContextHolder.context)){
                loading =false;
                FbiddingSDK.initAd();
                Logger.info("FbiddingInterstitial_Not initialized return!");
                return;
            }
            if(Constant.childDirected){
                AdSettings.setMixedAudience(true);
            }
            // If adId has no underscore, indexOf gives -1 and substring throws, and the catch
            // below clears loading.
            appId = adData.adId.substring(0,adData.adId.indexOf("_"));
            // Expired bids are dropped before the new request, so they are gone before its
            // response is merged.
            checkResponseTimeOut();
            retrieveBid(AdContextHolder.context);
        } catch (Exception e) {
            loading =false;
            e.printStackTrace();
            Logger.error("FbiddingInterstitialloadAd error",e);
        }
    }

    /**
     * Returns true when the impression cap is reached or when the AdCtrlManager checks do not both
     * pass. If the cast to AdsData or any check throws, the catch falls through to false and the
     * load is not blocked.
     */
    public final boolean isLoadBlocked() {
        try {
            boolean isLoadOk;
            AdsData mAdsData = (AdsData) adData;
            // For example, max_impressions 5 and had_impressions 5 block the load; 4 of 5 lets it
            // go on.
            boolean isMax =mAdsData.current_impressions.max_impressions<= mAdsData.current_impressions.had_impressions;
            if (isMax){
                Logger.info("interstitial _Fbidding isMAX "+isMax+"bidding到了最大的展示数 ->return");
                return true;
            }
            //检测close控制是否不控制当前广告请求。
            boolean checkInit = AdCtrlManager.getInstance().checkInit(mAdsData.type,mAdsData.name);
            boolean checkLoad = AdCtrlManager.getInstance().checkLoad(mAdsData.type,mAdsData.name,mAdsData.adId);
            Logger.info("interstitial _Fbidding ...检查初始化受close_init控制与否 : "+checkInit+"  检查加载受close_load控制与否 : "+checkLoad);
            // Both the init control and the load control must allow this ad; if either is false,
            // the load is blocked.
            if (checkInit&&checkLoad){
                isLoadOk =true;
            }else {
                isLoadOk =false;
            }
            if (!isLoadOk){
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.error("FbiddingInterstitial maxAndInitLoadCtrl"+e);
        }

        return false;
    }

    /**
     * Asynchronous: the response or failure arrives in InterstitialBidCallback, not here. The same
     * app id is passed as both app and platform id.
     */
    public final void retrieveBid(Context context) {
        if (Logger.isDebug()){
            Logger.debug("FbiddingInterstitial","bidInterstitial",adData.name,"interstitial",adData.page,"开始请求以及拉取fbiddingInterstitial回执..."+"fbiddingInterstitial placementId = "+adData.adId+" appId = "+appId);
        }
        //回执结果由 InterstitialBidCallback 处理
        new FacebookBidder.Builder(appId,adData.adId,FacebookAdBidFormat.INTERSTITIAL, BidderTokenProvider.getBidderToken(context))
                .setPlatformId(appId)
                .setTestMode(false)
                .buildWithNotifier()
                .retrieveBidWithNotificationCompleted(new InterstitialBidCallback(this));
    }

    @Override
    public boolean isFbidPriceSuccess() {
        return false;
    }

    @Override
    public boolean isReady() {
        boolean isReady=false;
        try {
            if (bidAdsList!=null&&bidAdsList.size()>0){
                Collections.sort(bidAdsList,bidSorter);
                ArrayList<BidResponseAdBean> timeOutBidList=null;
                ArrayList<BidResponseAdBean> adsTimeOutBidList=null;
                for (BidResponseAdBean bidAdBean:bidAdsList){
                    if (bidAdBean.isAdLoadedTimeOut()){
                        if (bidAdBean.isAdLoadedTimeOut()){
                            if (timeOutBidList==null){
                                timeOutBidList= new ArrayList<>();
                            }
                            bidAdBean.bidResponse.notifyLoss();
                            timeOutBidList.add(bidAdBean);
                            Logger.info("FbiddingInterstitial [isReady] isAdLoadedTimeOut: "+bidAdBean.getPrice() +" _next will remove_notifyLoss");
                            // An expired ad is also dropped from bidResponseList so it cannot be
                            // offered as a bid again.
                            if (bidResponseList.contains(bidAdBean)){
                                if (adsTimeOutBidList==null){
                                    adsTimeOutBidList=new ArrayList<>();
                                }
                                adsTimeOutBidList.add(bidAdBean);
                            }
                        }
                        continue;
                    }
                    showBid=bidAdBean;
                    ((AdsData) adData).score=showBid.getPrice();
                    isReady=true;
                    Logger.info("FbiddingInterstitial [isReady] has willShowBidAdBean");
                    break;
                }
                if(adsTimeOutBidList!=null){
                    bidResponseList.removeAll(adsTimeOutBidList);
                }
                if(timeOutBidList!=null){
                    bidAdsList.removeAll(timeOutBidList);
                }
            }else {
                Logger.info("FbiddingInterstitial [isReady] bidAdsList is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("FbiddingInterstitial is isReady error "+e);
        }

        return isReady;

    }

    /**
     * Only isReady sets this and show reads it, so show does nothing until isReady has found an
     * ad.
     */
    public BidResponseAdBean showBid = null;
    @Override
    public void show(String page) {
        try {
            if(showBid==null){
                Logger.debug("FbiddingInterstitial","show","fbidding","interstitial",null,"检测请求回来的回执是null -> 逻辑停止...返回！");
                return;
            }
            // The ready flag is cleared before the ad is shown.
            ready=false;
            adData.page = page;
            Logger.debug("FbiddingInterstitial","show","fbidding","interstitial",null,"bidding外竞价 Ad score < fbidding price ");
            ((InterstitialAd) showBid.ad).show();
            // removeAll with a singleton removes every occurrence of showBid from bidAdsList,
            // while remove on the next line drops only the first match from bidResponseList.
            bidAdsList.removeAll(Collections.singleton(showBid));
            bidResponseList.remove(showBid);
            Logger.info("FbiddingInterstitial [show] remove response and ad");

            Logger.debug("FbiddingInterstitial","show","fbidding","interstitial",null,"canBid 置为 false");
            // After a show, interstitial bidding is marked off in AdManager and random pulling
            // stops; loss is where startRandomBidding is called again for the same key.
            AdManager.canbidValueMap.put("interstitial", false);
            Logger.debug("FbiddingInterstitial","show","fbidding","interstitial",null,"关闭随机拉取...");
            AdManager.getInstance().stopRadomBidding("interstitial");

        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("show error",e);
        }


    }

    @Override
    public void loss(BidResponseAdBean bean) {
        try {
            if(bean==null){
                Logger.debug("FbiddingInterstitial","loss","fbidding","interstitial",null,"检测请求回来的回执是null -> 逻辑停止...返回！");
                return;
            }
            // A bid that was not taken clears loading, reports the loss to the bidder and restarts
            // random bidding for interstitials.
            loading =false;
            bean.bidResponse.notifyLoss();
            if (Logger.isDebug()){
                Logger.info("FbiddingInterstitial _bidding广告...send.....loss: ");
            }
            AdManager.getInstance().startRandomBidding("interstitial");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("loss is error "+e);
        }
    }

    @Override
    public void win(BidResponseAdBean bidResult) {
        if(bidResult==null){
            Logger.debug("FbiddingInterstitial","win","fbidding","interstitial",null,"检测请求回来的回执是null -> 逻辑停止...返回！");
            return;
        }
        try {
            loading =false;
            Logger.debug("FbiddingInterstitial","win","fbidding","interstitial",null,"外竞成功开始去拉取广告load bidAd...loadAdFromBid！");
            // Bid checking stops before the duplicate test below, so it also stops for a bean
            // whose ad is already loaded.
            AdManager.getInstance().stopCheckBidding("interstitial");
            // A bean that already has a loaded ad returns here without a second win notice or a
            // second load.
            if(bidAdsList.contains(bidResult)){
                Logger.info("FbiddingInterstitial has filled ad, "+bidResult.getPrice());
                return;
            }
            bidResult.bidResponse.notifyWin();

            if (Logger.isDebug()){
                Logger.info("FbiddingInterstitial _bidding广告...send.....Win ");
            }
            //创建广告
            InterstitialAd interstitialAd = new InterstitialAd(AdContextHolder.context, bidResult.bidResponse.getPlacementId());
            // The load uses the placement id and payload from the bid response; the outcome
            // arrives in AdListener.onAdLoaded or onError, not in this method.
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                    .withAdListener(new AdListener(bidResult))
                    .withBid(bidResult.bidResponse.getPayload())
                    .build();

            // Listeners are told the load has started before loadAd is called.
            adsListener.onAdStartLoad(adData);
            interstitialAd.loadAd(loadAdConfig);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(" "+e);
        }
    }


    @Override
    public BidResponseAdBean getMaxBidResponseAdBean() {
        if(!locked){
            Logger.info("FbiddingInterstitialgetMaxBidResponseAdBean + isLock = false -> return");
            return null;
        }
        if(bidResponseList==null){
            return null;
        }
        try{
            // An empty list gives null, the same as while locked.
            if(!bidResponseList.iterator().hasNext()){
                return null;
            }
            // Sorting reorders bidResponseList itself; entry 0 is returned and its price goes into
            // adData's score, which isReady later overwrites with the price of the ad it picks.
            Collections.sort(bidResponseList,bidSorter);
            BidResponseAdBean max = bidResponseList.get(0);
            if(adData !=null&& adData instanceof AdsData){
                ((AdsData) adData).score = max.getPrice();
            }
            return max;
        }catch (Exception e){
            e.printStackTrace();
            Logger.error("FbiddingInterstitial getMaxBidResponseAdBean is error: "+e.getMessage());
        }
        return null;
    }

    @Override
    public String getName() {
        // This name is the only value the adapter reports through getName.
        return "fbidding";
    }
}
