/*
 * Turns configured ads into adapters, grouped by the hash of their type and then by the hash of
 * name and placement id, and drives their loading, bidding and showing. Loads, shows and hides are
 * posted to a main-looper handler as task objects, so public calls may come from any thread. The
 * static handle* methods keep failMap and onShowMap current and start a new cache of the type.
 * onCreate comes first; start builds the adapters, and loadAds may come before or after it. exit
 * destroys every adapter and resets the state.
 */
package com.brarevia.sdk.nads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brarevia.sdk.AdListener;
import com.brarevia.sdk.adboost.SelfAgent;
import com.brarevia.sdk.ads.common.AdSize;
import com.brarevia.sdk.ads.common.Constant;
import com.brarevia.sdk.ads.model.AdBase;
import com.brarevia.sdk.nads.ad.AdAdapter;
import com.brarevia.sdk.nads.ad.BannerAdAdapter;
import com.brarevia.sdk.nads.ad.BiddingAdapter;
import com.brarevia.sdk.nads.ad.InterstitialAdAdapter;
import com.brarevia.sdk.nads.ad.NativeAdAdapter;
import com.brarevia.sdk.nads.ad.OfferWallAdapter;
import com.brarevia.sdk.nads.ad.VideoAdAdapter;
import com.brarevia.sdk.nads.ad.applovin.AppLovinBanner;
import com.brarevia.sdk.nads.ad.applovin.AppLovinInterstitial;
import com.brarevia.sdk.nads.ad.applovin.AppLovinVideo;
import com.brarevia.sdk.nads.ad.applovin.ApplovinSDK;
import com.brarevia.sdk.nads.ad.facebook.FacebookSDK;
import com.brarevia.sdk.nads.ad.fbidding.FbiddingSDK;
import com.brarevia.sdk.nads.ad.mobvista.MobvistaSDK;
import com.brarevia.sdk.nads.ad.facebook.FacebookBanner;
import com.brarevia.sdk.nads.ad.facebook.FacebookInterstitial;
import com.brarevia.sdk.nads.ad.facebook.FacebookVideo;
import com.brarevia.sdk.nads.ad.fbidding.FbiddingInterstitial;
import com.brarevia.sdk.nads.ad.fbidding.FbiddingVideo;
import com.brarevia.sdk.nads.ad.mobvista.MobvistaBanner;
import com.brarevia.sdk.nads.ad.mobvista.MobvistaInterstitial;
import com.brarevia.sdk.nads.ad.mobvista.MobvistaVideo;
import com.brarevia.sdk.nads.ad.self.SelfBanner;
import com.brarevia.sdk.nads.ad.self.SelfInterstitial;
import com.brarevia.sdk.nads.ad.self.SelfNative;
import com.brarevia.sdk.nads.ad.self.SelfOfferWall;
import com.brarevia.sdk.nads.ad.smaato.SmaatoBiddingBanner;
import com.brarevia.sdk.nads.listener.AdsListener;
import com.brarevia.sdk.nads.listener.TimeCallBack;
import com.brarevia.sdk.nads.manager.BannerManager;
import com.brarevia.sdk.nads.manager.NativeManager;
import com.brarevia.sdk.nads.model.AdsData;
import com.brarevia.sdk.nads.model.BidResponseAdBean;
import com.brarevia.sdk.nads.service.AdCacheManager;
import com.brarevia.sdk.nads.service.AdConfigService;
import com.smaato.sdk.core.SmaatoSdk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import unnamed.AdContextHolder;
import unnamed.AppConfig;
import unnamed.ConsentManager;
import unnamed.HttpClient;
import unnamed.HttpRequest;
import unnamed.Logger;
import unnamed.SharedPrefs;

/**
 * The mediation core: keeps one adapter per configured ad, caches ads per type, runs Facebook
 * bidding against the other ads' scores and reports to the app's AdListener. Its callbacks and
 * tasks are separate classes of this package.
 */
public class AdManager {
    /**
     * Created by the first getInstance call and reused after that; exit clears its state but keeps
     * the object.
     */
    public static AdManager instance;
    /**
     * Per type name: only a TRUE entry lets checkFBidding decide, and a missing entry counts as
     * false.
     */
    public static Map<String, Boolean> canbidValueMap = new HashMap<>();

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both bidding handlers use biddingCode(type) as the message code, so each code has one
     * pending message that start replaces and stop cancels.
     */
    public final CheckBiddingHandler checkBiddingHandler = new CheckBiddingHandler(this, Looper.getMainLooper());
    public final RandomBiddingHandler randomBiddingHandler = new RandomBiddingHandler(this, Looper.getMainLooper());
    /**
     * Given to every adapter in initAdapters as its callback target.
     */
    public final AdsListener adsListener = new AdsListenerHub(this);
    public AdListener appListener;

    /**
     * Keyed by the type's hash; handleAdClosed and resetAdState drop the type's entry.
     */
    public SparseArray<AdAdapter> onShowMap = new SparseArray<>();
    /**
     * Outer key is the hash of the type; inner key is getAdapterSparseArrayKey of the ad.
     */
    public SparseArray<SparseArray<AdAdapter>> allAdApters = new SparseArray<>();
    /**
     * Ads of each type whose last load failed, keyed by the type's hash; a later successful load
     * takes the ad off.
     */
    public SparseArray<CopyOnWriteArrayList<AdBase>> failMap = new SparseArray<>();
    /**
     * Raised before a native show is posted, so mutexHide already sees a native ad that is still
     * on its way.
     */
    public boolean nativeIsShow;
    public boolean configInitialized;
    /**
     * Set by loadAds so that start can begin caching when loadAds came first.
     */
    public boolean loadRequested;
    /**
     * Record what mutexHide removed, so handleAdClosed puts back exactly those views.
     */
    public boolean bannerHiddenByMutex;
    public boolean nativeHiddenByMutex;

    public TextView dateTextView;
    public List<String> yearList = new ArrayList<>();
    public List<String> monthList = new ArrayList<>();
    /**
     * Age from the age gate; onCreate replaces it with the stored value, default 20, and an age
     * under 13 sets Constant.childDirected.
     */
    public int agreeChildren = 20;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static AdListener getAdsListener(AdManager manager) {
        return manager.appListener;
    }

    public void setAdListener(AdListener listener) {
        appListener = listener;
    }

    // ================= state kept by the listener hub (AdsListenerHub) =================

    public static void handleAdLoaded(AdManager manager, AdBase ad) {
        // A success takes the ad off its type's failed list, if the type has one.
        CopyOnWriteArrayList<AdBase> failed = manager.failMap.get(ad.type.hashCode());
        if (failed != null) {
            failed.remove(ad);
        }
        // A banner asked for while none was ready is shown now that one has loaded.
        if ("banner".equals(ad.type) && BannerManager.getInstance().pending) {
            manager.handler.post(new ShowPendingBannerTask());
        }
    }

    public static void handleAdFailed(AdManager manager, AdBase ad) {
        CopyOnWriteArrayList<AdBase> failed = manager.failMap.get(ad.type.hashCode());
        if (failed == null) {
            failed = new CopyOnWriteArrayList<>();
            manager.failMap.put(ad.type.hashCode(), failed);
        }
        // The contains check keeps repeated failures of one ad from adding it twice.
        if (!failed.contains(ad)) {
            failed.add(ad);
        }
        // The next configured ad of the type is tried.
        manager.cache(ad.type, "failed");
    }

    public static void handleAdClosed(AdManager manager, AdBase ad) {
        // Drops the record of the type's shown ad before anything else, banners included.
        manager.onShowMap.remove(ad.type.hashCode());
        // A closed banner neither restores the views hidden for a full-screen ad nor starts a new
        // cache.
        if ("banner".equals(ad.type)) {
            return;
        }
        if (manager.bannerHiddenByMutex) {
            manager.bannerHiddenByMutex = false;
            manager.handler.post(new RestoreBannerTask());
        }
        if (manager.nativeHiddenByMutex) {
            manager.nativeHiddenByMutex = false;
            // nativeIsShow is set back before the post, undoing what mutexHide cleared.
            manager.nativeIsShow = true;
            manager.handler.post(new ShowNativeTask());
        }
        manager.cache(ad.type, "closed");
    }

    public static void resetAdState(AdManager manager, String type) {
        // Like a close without the view restore: the type's shown entry goes and a new cache
        // starts.
        manager.onShowMap.remove(type.hashCode());
        manager.cache(type, "reset");
    }

    public static void setConfigInitialized(AdManager manager, boolean initialized) {
        manager.configInitialized = initialized;
    }

    public boolean failedRecently(String type, String name, String adId, long interval) {
        ArrayList<AdsData> ads = AdConfigService.getInstance().allAdDatas.get(type.hashCode());
        if (ads != null) {
            for (AdsData ad : ads) {
                if (TextUtils.equals(ad.name, name) && TextUtils.equals(ad.adId, adId)) {
                    // The first config entry with the same name and placement id decides; a zero
                    // time means it never failed. E.g. a failure 5000 ms ago gives true with
                    // interval 10000 and false with interval 3000.
                    return ad.lastLoadFailedTime > 0 && System.currentTimeMillis() - ad.lastLoadFailedTime < interval;
                }
            }
        }
        // No matching config entry, or no entries for the type, counts as not failed.
        return false;
    }

    // ================= adapters =================

    public int getAdapterSparseArrayKey(AdBase ad) {
        // E.g. name N and adId 123 give the hash of "N_123"; keys are only looked up inside the
        // ad's own type array.
        return (ad.name + "_" + ad.adId).hashCode();
    }

    public AdAdapter getAdapter(AdBase ad) {
        SparseArray<AdAdapter> adapters = allAdApters.get(ad.type.hashCode());
        // Null when the type has no adapters yet or this ad has none.
        return adapters == null ? null : adapters.get(getAdapterSparseArrayKey(ad));
    }

    public static AdAdapter createAdapter(String name, String type) {
        // The fineadboost cases return shared singletons, so one adapter object serves each config
        // entry of that kind and the last entry handled in initAdapters sets its adData and adId;
        // other pairs get a new adapter per call, and an unknown pair gives null.
        switch (name + ":" + type) {
            case "facebook:banner": return new FacebookBanner();
            case "facebook:interstitial": return new FacebookInterstitial();
            case "facebook:video": return new FacebookVideo();
            case "applovin:banner": return new AppLovinBanner();
            case "applovin:interstitial": return new AppLovinInterstitial();
            case "applovin:video": return new AppLovinVideo();
            case "mobvista:banner": return new MobvistaBanner();
            case "mobvista:interstitial": return new MobvistaInterstitial();
            case "mobvista:video": return new MobvistaVideo();
            case "fbidding:interstitial": return new FbiddingInterstitial();
            case "fbidding:video": return new FbiddingVideo();
            case "smaato:banner": return new SmaatoBiddingBanner();
            case "fineadboost:banner": return SelfBanner.getInstance();
            case "fineadboost:interstitial": return SelfInterstitial.getInstance();
            case "fineadboost:native": return SelfNative.getInstance();
            case "fineadboost:offerwall": return SelfOfferWall.getInstance();
            default: return null;
        }
    }

    /** One adapter for each configured ad whose network SDK is in the app. */
    public void initAdapters() {
        SparseArray<ArrayList<AdsData>> datas = AdConfigService.getInstance().allAdDatas;
        for (int i = 0; i < datas.size(); i++) {
            for (AdsData ad : datas.valueAt(i)) {
                // Skipping ads that already have an adapter makes a repeated call add only new
                // config entries.
                if (getAdapter(ad) != null || !AdPlatform.isPlatformSdkIn(ad.name)) {
                    continue;
                }
                AdAdapter adapter = createAdapter(ad.name, ad.type);
                if (adapter == null) {
                    continue;
                }
                // initNetwork runs once for each new adapter, before it is stored; it keeps no
                // record of which networks already started.
                initNetwork(ad);
                adapter.adData = ad;
                adapter.adId = ad.adId;
                adapter.adsListener = adsListener;
                SparseArray<AdAdapter> adapters = allAdApters.get(ad.type.hashCode());
                if (adapters == null) {
                    adapters = new SparseArray<>();
                    allAdApters.put(ad.type.hashCode(), adapters);
                }
                adapters.put(getAdapterSparseArrayKey(ad), adapter);
            }
        }
    }

    /** Starts the network's SDK before its first ad loads. */
    public static void initNetwork(AdsData ad) {
        switch (ad.name) {
            case "facebook": FacebookSDK.initAd(); break;
            case "fbidding": FbiddingSDK.initAd(); break;
            case "applovin": ApplovinSDK.initAd(); break;
            case "mobvista": MobvistaSDK.initAd(ad.adId); break;
            default: break;
        }
    }

    /** The ready adapter of the type with the best score (then the best priority). */
    public AdAdapter getReadyAdapter(String type, String page) {
        SparseArray<AdAdapter> adapters = allAdApters.get(type.hashCode());
        AdAdapter best = null;
        for (int i = 0; adapters != null && i < adapters.size(); i++) {
            AdAdapter adapter = adapters.valueAt(i);
            // Only interstitial adapters are asked by page; for other types the page argument is
            // ignored.
            boolean ready = adapter instanceof InterstitialAdAdapter ? ((InterstitialAdAdapter) adapter).isReady(page) : adapter.isReady();
            if (!ready) {
                continue;
            }
            // A later adapter replaces the current best only when strictly better, so on a full
            // tie the first in array order stays.
            if (best == null || better((AdsData) adapter.adData, (AdsData) best.adData)) {
                best = adapter;
            }
        }
        return best;
    }

    public static boolean better(AdsData a, AdsData b) {
        // Higher score wins; on equal scores the lower current_priority wins, e.g. two ads of
        // score 5 with priorities 2 and 1 pick priority 1.
        if (a.score != b.score) {
            return a.score > b.score;
        }
        return a.current_priority < b.current_priority;
    }

    public AdAdapter getBiddingAdapter(String type) {
        // A null type yields null instead of a NullPointerException from hashCode.
        SparseArray<AdAdapter> adapters = type == null ? null : allAdApters.get(type.hashCode());
        for (int i = 0; adapters != null && i < adapters.size(); i++) {
            // The first bidding adapter in array order is used; any others of the type are
            // ignored.
            if (adapters.valueAt(i) instanceof BiddingAdapter) {
                return adapters.valueAt(i);
            }
        }
        return null;
    }

    // ================= caching =================

    public void cache(String type, String tag) {
        // Posted rather than run inline, so the load starts on the main thread after the current
        // message has finished.
        handler.post(new CacheTask(this, type, tag));
    }

    public void cacheAd(String type) {
        // Nothing loads until setConfigInitialized has marked the config ready.
        if (!configInitialized) {
            return;
        }
        ArrayList<AdsData> ads = AdConfigService.getInstance().allAdDatas.get(type.hashCode());
        List<AdBase> noOrder = new ArrayList<>();
        List<AdBase> order = new ArrayList<>();
        List<AdBase> result = new ArrayList<>();
        // chooseAds fills result with the ads to load; only result is read here.
        AdCacheManager.getInstance().chooseAds(type, ads, noOrder, order, result);
        for (AdBase ad : result) {
            AdAdapter adapter = getAdapter(ad);
            // Bidding adapters load through isConfigurationBidding.
            if (adapter == null || adapter instanceof BiddingAdapter) {
                continue;
            }
            adapter.loading = true;
            adapter.loadAd();
        }
    }

    // ================= bidding =================

    public static int biddingCode(String type) {
        // Interstitial is 1, video 2, and every other type, banner included, shares 0, so their
        // bidding messages replace and cancel each other.
        return "interstitial".equals(type) ? 1 : "video".equals(type) ? 2 : 0;
    }

    public boolean isConfigurationBidding(String type) {
        AdAdapter adapter = getBiddingAdapter(type);
        if (adapter == null) {
            return false;
        }
        // A bidding adapter that is already loading is left alone; the return says only that the
        // type has one.
        if (!adapter.loading) {
            adapter.loadAd();
        }
        return true;
    }

    /** The best bid against the best score of the other loaded ads of the type. */
    public void checkFBidding(String type) {
        // A missing or false entry stops here; the decision below sets it false, so later calls do
        // nothing until the entry is set true again.
        if (!Boolean.TRUE.equals(canbidValueMap.get(type))) {
            return;
        }
        AdAdapter adapter = getBiddingAdapter(type);
        if (adapter == null) {
            return;
        }
        BiddingAdapter bidder = (BiddingAdapter) adapter;
        BidResponseAdBean bid = bidder.getMaxBidResponseAdBean();
        if (bid == null) {
            return;
        }
        // One decision per bidding round; the next bid response opens the next round.
        canbidValueMap.put(type, false);
        // Starting at 0 means a bid with any positive price wins when no other ad of the type is
        // ready.
        double bestScore = 0;
        SparseArray<AdAdapter> adapters = allAdApters.get(type.hashCode());
        // Cannot be null here: getBiddingAdapter found the bidder in this same array.
        for (int i = 0; i < adapters.size(); i++) {
            AdAdapter other = adapters.valueAt(i);
            if (other != adapter && other.isReady()) {
                bestScore = Math.max(bestScore, ((AdsData) other.adData).score);
            }
        }
        // E.g. a bid of 1.2 against ready scores 0.8 and 1.5 loses, since 1.5 is the best; an
        // equal price also counts as a loss.
        if (bid.getPrice() > bestScore) {
            handler.post(new ReportBidWinTask(bidder, bid));
        } else {
            handler.post(new ReportBidLossTask(bidder, bid));
        }
    }

    public void startCheckBidding(String type) {
        stopCheckBidding(type);
        // Fires 10 seconds after the last start; restarting pushes the check back instead of
        // adding a second one.
        checkBiddingHandler.sendEmptyMessageDelayed(biddingCode(type), 10 * 1000L);
    }

    public void stopCheckBidding(String type) {
        checkBiddingHandler.removeMessages(biddingCode(type));
    }

    public void startRandomBidding(String type) {
        stopRadomBidding(type);
        // nextInt(60) gives 0 to 59, so the delay is 30 to 89 seconds, drawn afresh on each start.
        randomBiddingHandler.sendEmptyMessageDelayed(biddingCode(type), (30 + new Random().nextInt(60)) * 1000L);
    }

    public void stopRadomBidding(String type) {
        randomBiddingHandler.removeMessages(biddingCode(type));
    }

    // ================= lifecycle =================

    public void onCreate(Activity activity) {
        ConsentManager.activity = activity;
        AdSize.init(activity);
        // A stored age_policy value wins; without one, the AGE_POLICY preference is the default.
        AppConfig.agePolicy = AdContextHolder.storage.getBooleanOrDefault("age_policy", SharedPrefs.getBoolean(activity, "AGE_POLICY"));
        agreeChildren = AdContextHolder.storage.getIntOrDefault("agree_children", 20);
        // E.g. a stored age of 12 marks ads child-directed, while the default 20 does not.
        Constant.childDirected = agreeChildren < 13;
        // With the age policy on, only the age gate is shown in this call; consent, SelfAgent and
        // the agents are skipped.
        if (AppConfig.agePolicy) {
            showAgeDialog(activity);
            return;
        }
        // Agents start from the consent callback, and also right away below when initData returns
        // true.
        ConsentManager.startConsent(activity, () -> startAgents(activity));
        SelfAgent.onCreate(activity);
        if (AdConfigService.getInstance().initData()) {
            startAgents(activity);
        }
    }

    public static void startAgents(Activity activity) {
        SelfAgent.initData(AdContextHolder.context);
        NGAdsAgent.initData(AdContextHolder.context);
        NGAdsAgent.onCreate(activity);
    }

    /** NGAdsAgent.onCreate: adapters for the configured ads, then caching once ads are asked for. */
    public void start(Activity activity) {
        ConsentManager.activity = activity;
        initAdapters();
        // Caching starts here only if loadAds came first; otherwise loadAds starts it when called.
        if (loadRequested) {
            handler.post(new StartCachingTask(this));
        }
    }

    public void loadAds(Activity activity) {
        loadRequested = true;
        // With no adapters yet, start begins caching later because loadRequested is now set.
        if (allAdApters.size() > 0) {
            handler.post(new StartCachingTask(this));
        }
    }

    public void onResume(Activity activity) {
        ConsentManager.activity = activity;
        ConsentManager.checkUpdateData(activity);
        SelfAgent.onResume(activity);
        // The banner is resumed only for the activity it belongs to and only while it is wanted.
        if (BannerManager.getInstance().activity == activity && BannerManager.getInstance().wanted) {
            handler.post(new ResumeBannerTask());
        }
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        // The banner is removed only for its own activity, while the native ad is removed for any
        // destroyed activity.
        if (BannerManager.getInstance().activity == activity) {
            BannerManager.getInstance().removeBanner();
        }
        NativeManager.getInstance().removeNative();
    }

    public void exit(Activity activity) {
        for (int i = 0; i < allAdApters.size(); i++) {
            SparseArray<AdAdapter> adapters = allAdApters.valueAt(i);
            for (int j = 0; j < adapters.size(); j++) {
                // Every adapter is destroyed before the maps are cleared.
                adapters.valueAt(j).onDestroy();
            }
        }
        allAdApters.clear();
        onShowMap.clear();
        failMap.clear();
        configInitialized = false;
        loadRequested = false;
        // Drops every task still queued on handler, so no posted cache or show task runs after
        // exit.
        handler.removeCallbacksAndMessages(null);
        // The next onCreate asks for consent again.
        ConsentManager.initialized = false;
        ConsentManager.callback = null;
    }

    // ================= showing =================

    public boolean hasBanner(String page) {
        // The page does not matter for banners, since only interstitial adapters read it.
        return getReadyAdapter("banner", page) != null;
    }

    public boolean hasInterstitial(String page) {
        return getReadyAdapter("interstitial", page) != null;
    }

    public boolean hasVideo(String page) {
        return getReadyAdapter("video", page) != null;
    }

    public void showBanner(Activity activity, int position) {
        handler.post(new ShowBannerTask(activity, position));
    }

    public void showBanner(Activity activity, int position, float ratio) {
        handler.post(new ShowBannerWithRatioTask(activity, position, ratio));
    }

    public void hideBanner() {
        handler.post(new HideBannerTask(this));
    }

    public void showInterstitial(String page) {
        // The adapter is chosen now, on the caller's thread; the posted task shows that same
        // adapter later.
        AdAdapter adapter = getReadyAdapter("interstitial", page);
        if (adapter != null) {
            handler.post(new ShowInterstitialTask(this, adapter, page));
        }
    }

    public void showInterstitial(String page, boolean hideOthers) {
        AdAdapter adapter = getReadyAdapter("interstitial", page);
        if (adapter != null) {
            // Unlike showVideo, mutexHide is not called here; the flag and the ad data go to the
            // task.
            handler.post(new ShowInterstitialHideOthersTask(this, adapter, page, hideOthers, adapter.getAdData()));
        }
    }

    public void showOfferWall(String page) {
        SparseArray<AdAdapter> adapters = allAdApters.get("offerwall".hashCode());
        // Uses the first offerwall adapter with no ready check, and only when it is an
        // OfferWallAdapter.
        if (adapters != null && adapters.size() > 0 && adapters.valueAt(0) instanceof OfferWallAdapter) {
            handler.post(new ShowOfferWallTask(adapters.valueAt(0), page));
        }
    }

    public void showVideo(String page, boolean needRewarded) {
        AdAdapter adapter = getReadyAdapter("video", page);
        if (adapter != null) {
            // mutexHide runs at once on the caller's thread, before the show task is posted.
            mutexHide(adapter.getAdData());
            handler.post(new ShowVideoTask(adapter, needRewarded, page));
        }
    }

    public void showNative(Activity activity, int x, int y, int width, int height, String placementId) {
        // Raised before the post, so a mutexHide in between already counts the native ad as shown.
        nativeIsShow = true;
        handler.post(new ShowNativeAtPositionTask(activity, x, y, width, height, placementId));
    }

    public void showNative(ViewGroup parent, int viewPosition, String placementId) {
        nativeIsShow = true;
        handler.post(new ShowNativeInParentTask(parent, viewPosition, placementId));
    }

    public void hideNative() {
        handler.post(new HideNativeTask(this));
    }

    public void showNative() {
        nativeIsShow = true;
        handler.post(new ShowNativeTask());
    }

    /** A full-screen ad hides the banner and the native ad until it closes. */
    public void mutexHide(AdBase ad) {
        // Banner, native and offer wall ads hide nothing; e.g. a video hides a showing banner and
        // native ad and marks both to come back on close.
        if (!"interstitial".equals(ad.type) && !"video".equals(ad.type)) {
            return;
        }
        if (BannerManager.getInstance().showing) {
            bannerHiddenByMutex = true;
            BannerManager.getInstance().removeBanner();
        }
        if (nativeIsShow) {
            nativeHiddenByMutex = true;
            nativeIsShow = false;
            NativeManager.getInstance().removeNative();
        }
    }

    public NativeAdAdapter getNativeAdapter() {
        // Passes a null page since only interstitial adapters read it; the cast expects every
        // native adapter to be a NativeAdAdapter.
        return (NativeAdAdapter) getReadyAdapter("native", null);
    }

    public BannerAdAdapter getBannerAdapter() {
        return (BannerAdAdapter) getReadyAdapter("banner", null);
    }

    // ================= settings and server time =================

    public String getAppMetaData(Context context, String key) {
        return SharedPrefs.getString(context, key);
    }

    public void smaatoSetAge() {
        // Passes the age from the age gate, which is 20 when none was stored.
        SmaatoSdk.setAge(agreeChildren);
    }

    /** Shows a toast when a network SDK's version is not the one the SDK needs. */
    public static void checkSdkVersion(String sdkName, String version, String neededVersion) {
        // TextUtils.equals treats two nulls as equal, so a null version with a null needed version
        // shows nothing.
        if (!TextUtils.equals(version, neededVersion)) {
            // A new main-looper handler lets this static method be called from any thread.
            new Handler(Looper.getMainLooper()).post(new SdkVersionToastTask(sdkName, neededVersion));
        }
    }

    /** Asks the config server for its time. */
    public void requestTime(TimeCallBack callBack) {
        // HttpUrl.get throws IllegalArgumentException if the base URL plus /time is not a valid
        // http or https URL.
        HttpRequest request = new HttpRequest.Builder().setUrl(HttpUrl.get(AppConfig.baseUrl(AppConfig.configServer) + "/time")).build();
        // Asynchronous; callBack hears back through TimeResponseCallback.
        HttpClient.enqueue(request, new TimeResponseCallback(callBack));
    }

    // ================= age gate =================

    public static TextView getDateTextView(AdManager manager) {
        return manager.dateTextView;
    }

    public static List<String> getYearList(AdManager manager) {
        return manager.yearList;
    }

    public static List<String> getMonthList(AdManager manager) {
        return manager.monthList;
    }

    public static void setAge(AdManager manager, int age) {
        manager.agreeChildren = age;
        // E.g. age 12 sets childDirected, and age 13 clears it.
        Constant.childDirected = age < 13;
    }

    public static int getAgreeChildren(AdManager manager) {
        return manager.agreeChildren;
    }

    public static String getTimeOfYMD(int year, int month) {
        // E.g. month 3 and year Y give "03/Y": the month is padded to two digits, the year is not.
        return String.format(Locale.US, "%02d/%d", month, year);
    }

    public static Date converToDate(String date) {
        try {
            // The pattern takes year, month and day joined by dashes, with one-digit month and day
            // allowed; a string that fails to parse gives the current time, which
            // getAgeFromBirthTime turns into age 0.
            return new SimpleDateFormat("yyyy-M-d", Locale.US).parse(date);
        } catch (Exception e) {
            return new Date();
        }
    }

    public static int getAgeFromBirthTime(Date birth) {
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Day of year tells whether this year's birthday has come: born on day 200, today day 150,
        // with years 30 apart, gives 29.
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    /** The age gate: privacy link, the birth month field, clear and confirm. */
    public void showAgeDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView privacy = new TextView(activity);
        String text = "Please enter your birth month. Privacy Policy";
        SpannableString span = new SpannableString(text);
        // The link covers from "Privacy" to the end of the text, that is the words Privacy Policy.
        span.setSpan(new PrivacyLinkSpan(AppConfig.privacyUrl, activity), text.indexOf("Privacy"), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy.setText(span);
        // Without LinkMovementMethod the span would not react to taps.
        privacy.setMovementMethod(LinkMovementMethod.getInstance());
        layout.addView(privacy);
        dateTextView = new TextView(activity);
        // Placeholder until a month and year are picked in the date dialog that a tap opens.
        dateTextView.setText("MM/YYYY ");
        dateTextView.setOnClickListener(new OpenDateDialogListener(this, activity));
        layout.addView(dateTextView);
        Button clear = new Button(activity);
        clear.setText("Clear");
        clear.setOnClickListener(new ClearDateListener(this));
        layout.addView(clear);
        Button confirm = new Button(activity);
        confirm.setText("OK");
        confirm.setOnClickListener(new ConfirmAgeListener(this, dialog, activity));
        layout.addView(confirm);
        dialog.setContentView(layout);
        // Back presses and outside taps cannot dismiss the gate.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Year and month pickers. Both lists hold a blank row where the pickers start (year value 96,
     * month value 6), so a date must be picked.
     */
    public void showDateDialog(Activity activity) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        yearList.clear();
        // 95 entries, from 95 years ago up to last year; the current year is not offered.
        for (int y = year - 95; y < year; y++) {
            yearList.add(String.valueOf(y));
        }
        yearList.add("");
        monthList.clear();
        for (int m = 1; m <= 12; m++) {
            // The blank goes in before 6, so the list has 13 rows: picker value 6 is the blank and
            // value 7 shows 6.
            if (m == 6) {
                monthList.add("");
            }
            monthList.add(String.valueOf(m));
        }
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Value 96 lands on the blank after the 95 years.
        NumberPicker yearPicker = picker(activity, yearList, 96);
        yearPicker.setOnValueChangedListener(new YearPickerListener());
        NumberPicker monthPicker = picker(activity, monthList, 6);
        monthPicker.setOnValueChangedListener(new MonthPickerListener());
        Button confirm = new Button(activity);
        confirm.setText("OK");
        confirm.setOnClickListener(new ConfirmDateListener(this, yearPicker, monthPicker, activity, confirm, dialog));
        layout.addView(yearPicker);
        layout.addView(monthPicker);
        layout.addView(confirm);
        dialog.setContentView(layout);
        dialog.show();
    }

    public static NumberPicker picker(Activity activity, List<String> values, int value) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(1);
        // Values run 1 to size, so list row i (counting from 0) shows at value i+1; NumberPicker
        // needs the displayed array to cover the whole range.
        picker.setMaxValue(values.size());
        picker.setDisplayedValues(values.toArray(new String[0]));
        picker.setValue(value);
        return picker;
    }
}
