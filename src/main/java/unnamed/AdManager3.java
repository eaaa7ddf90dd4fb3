/*
 * Shows banner, interstitial and rewarded ads for one activity through a single shared instance.
 * init stores the activity and reads an ad config from Firestore; a successful read in
 * applyAdConfig arms a delay timer per ad type, registers the SDK callbacks and starts the ad SDK.
 * Each timer only sets a ready flag after its offset, and the show methods need that flag, the
 * config switches, an app version that is not blocked and an ad the SDK has loaded. SDK callbacks
 * then finish each show by handing the result to the stored listener and dropping it. Call
 * getInstance, then init, before any show call, because the version check reads the stored
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.belrivio.me.model.bean.AdMob;
import com.brarevia.sdk.AdListener;
import com.brarevia.sdk.GDPRListener;
import com.brarevia.sdk.SDKAgent;
import com.brarevia.sdk.TaskActiveListener;
import com.brarevia.sdk.ads.model.AdBase;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AdManager3 {

    /**
     * Filled lazily by getInstance. init returns this field rather than this, so call init on the
     * object that getInstance returns.
     */
    public static AdManager3 instance;
    public Activity activity;

    /**
     * Null until a Firestore read succeeds, and also when the document is missing; each show
     * method and prepare method checks for null first.
     */
    public AdMob adConfig;
    /**
     * Set by showBanner and by onAdShow for banners, and cleared by onAdClosed and refreshBanner;
     * while it is true, showBanner and onAdLoadSucceeded do not show another banner.
     */
    public boolean bannerShowing = false;

    /**
     * Each prepare call puts a new Timer here, whose single task sets the matching ready flag.
     */
    public Timer interstitialTimer;
    public Timer rewardedTimer;

    /**
     * Held from a show call until the ad closes or fails to show, then set to null, so each stored
     * listener is notified at most once.
     */
    public InterstitialListener interstitialListener;
    public AdEventListener rewardedListener;
    /**
     * Passed to the SDK's availability checks and to the interstitial and video show calls;
     * showBanner uses a gravity instead.
     */
    public final String placement = "default";

    public boolean configRequested = false;
    /**
     * Reset when a video starts showing and set by onRewarded, so onAdClosed can tell a watched
     * video from an early close.
     */
    public boolean rewardEarned = false;
    // set on the timers' own threads and read on the UI thread
    public volatile boolean interstitialReady = false;
    public volatile boolean rewardedReady = false;

    /**
     * Stores the activity used for version checks, analytics and SDK calls, then starts the config
     * read, which completes later.
     */
    public AdManager3 init(Activity activity) {
        this.activity = activity;
        fetchAdConfig();
        return instance;
    }

    public static AdManager3 getInstance() {
        if (instance == null) {
            instance = new AdManager3();
        }
        return instance;
    }

    /**
     * Clears readiness first, so after a show the rewarded ad stays unavailable until the offset
     * has passed again; with no config, a blocked version or rewarded ads switched off, the flag
     * stays false.
     */
    public final void prepareRewarded() {
        rewardedReady = false;
        if (adConfig != null
                && !adConfig.getBlock_ad_version_name().contains(AppUtils.getVersionName(activity))
                && adConfig.isShow_rewarded_ad()) {
            scheduleRewarded();
        }
    }

    /**
     * Precondition: adConfig is non-null, as checked by prepareRewarded. The task runs once on the
     * timer's own thread after the offset in seconds, so an offset of 30 gives 30 * 1000L = 30000
     * ms, and a negative offset makes Timer.schedule throw IllegalArgumentException.
     */
    public final void scheduleRewarded() {
        rewardedTimer = new Timer();
        rewardedTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                rewardedReady = true;
            }
        }, adConfig.getRewarded_ad_offset_time() * 1000L);
    }

    public final void prepareInterstitial() {
        interstitialReady = false;
        if (adConfig != null
                && !adConfig.getBlock_ad_version_name().contains(AppUtils.getVersionName(activity))
                && adConfig.isShow_insert_ad()) {
            scheduleInterstitial();
        }
    }

    /**
     * Same pattern as scheduleRewarded, using the interstitial offset and the interstitialReady
     * flag.
     */
    public final void scheduleInterstitial() {
        interstitialTimer = new Timer();
        interstitialTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                interstitialReady = true;
            }
        }, adConfig.getInsert_ad_offset_time() * 1000L);
    }

    /**
     * Does nothing while a read is pending or after one has succeeded, because the flag is set
     * before the asynchronous Firestore read. A failed read clears the flag, so a later call
     * (the next resume, or refreshBanner) reads again. adConfig stays null until a read succeeds,
     * and every show method reports no ad until then.
     */
    public final void fetchAdConfig() {
        if (configRequested) return;

        configRequested = true;

        // Reads the single document ad/admob; a success or failure callback arrives later, after
        // this method has returned.
        FirebaseFirestore.getInstance()
                .collection("ad")
                .document("admob")
                .get()
                .addOnSuccessListener(doc -> {
                    DebugLog.debug("success==" + doc.toString());
                    // toObject returns null for a missing document, and applyAdConfig then stores
                    // null as adConfig.
                    AdMob config = doc.toObject(AdMob.class);
                    applyAdConfig(config);
                })
                .addOnFailureListener(e -> configRequested = false);
    }

    /**
     * The block-list check comes before the timers and SDK setup. A blocked app version never
     * starts the ad SDK, and its ready flags stay false. A missing document (null) or block list
     * blocks no version.
     */
    public final void applyAdConfig(AdMob adMob){
        this.adConfig = adMob;
        // Replaces a null block list with an empty one, so later contains calls on it need no null
        // check.
        if (adMob != null && adMob.getBlock_ad_version_name() == null) {
            adMob.setBlock_ad_version_name(new ArrayList<>());
        }
        if (adConfig != null && adConfig.getBlock_ad_version_name().contains(AppUtils.getVersionName(activity))) {
            return; // ❌ do NOT initialize Ad SDK
        }

        DebugLog.debug("admob:"+adMob);

        // Both timers start here, before the SDK is initialized, so each delay counts from when
        // the config arrives.
        prepareInterstitial();
        prepareRewarded();
        setupSdkListeners();
    }

    public final void setupSdkListeners(){
        // Callbacks are registered before initSdk at the end starts loading ads, so they are in
        // place for the first load.
        SDKAgent.setDebug(false);

        SDKAgent.setAdListener(new AdListener() {
            @Override
            public void onAdNoFound(AdBase ad) {
                DebugLog.debug("onAdNoFound:"+ad.name +";"+ad.type );
            }

            @Override
            public void onAdLoadSucceeded(AdBase ad) {
                DebugLog.debug("onAdLoadSucceeded:"+ad.name +";"+ad.type );
                // A banner that finishes loading is shown right away unless one is already up;
                // showBanner still repeats the disabled and config checks.
                if (ad.type.equals("banner") && !bannerShowing)
                    showBanner();
            }

            @Override
            public void onAdShow(AdBase ad) {
                super.onAdShow(ad);

                // Starting a video resets rewardEarned, so a reward from an earlier video cannot
                // count for this one.
                if (ad.type.equals("banner")) {
                    bannerShowing = true;
                } else if (ad.type.equals("video"))
                    rewardEarned = false;

            }

            @Override
            public void onAdClosed(AdBase ad) {
                super.onAdClosed(ad);

               DebugLog.debug("onAdClosed; type:"+ad.type );
                // Each ad type's result is delivered at close: the interstitial listener gets
                // onAdClosed, a rewarded outcome is decided from rewardEarned, and a banner close
                // clears the flag and then posts event 7.
                if (ad.type.equals("interstitial"))
                    clearInterstitial();
                else if (ad.type.equals("video"))
                    onRewardedComplete();
                else if (ad.type.equals("banner")) {
                    bannerShowing = false;
                    notifyBannerHidden();
                }
            }

            @Override
            public void onAdError(AdBase ad, String message, Exception e) {
                DebugLog.debug("onAdError:"+ad.name +";"+ad.type + "; " + message + "; " );

            }

            @Override
            public void onRewarded(AdBase ad) {
                super.onRewarded(ad);

                DebugLog.debug("onRewarded; type:"+ad.type );
                // onRewarded has to arrive before onAdClosed for the video to count, because
                // onRewardedComplete reads this flag at close.
                if (ad.type.equals("video"))
                    rewardEarned = true;

            }
        });
        // The task and GDPR listeners only log.
        SDKAgent.setTaskActivedListener(new TaskActiveListener() {
            @Override
            public void onReward(Context ctx, int coins) {

                DebugLog.debug("onReward:"+coins );
            }
        });

        SDKAgent.setGDPRListener(new GDPRListener() {
            @Override
            public void agree() {

                DebugLog.debug("agree" );
            }

            @Override
            public void disagree() {

                DebugLog.debug("disagree" );
            }
        });
        initSdk(activity);

    }

    /**
     * isAdsDisabled returns true, so this always takes this branch: it logs a failure and asks the
     * SDK to hide the banner.
     */
    public final void showBanner() {
        if (isAdsDisabled()) {
            AppUtils.logEvent(activity, "showBanner_fail");
            SDKAgent.hideBanner(activity);
            return;
        }

        // Any missing config, blocked version, banner switched off, no loaded SDK banner or banner
        // already showing logs showBanner_fail.
        boolean isBlocked = adConfig == null
                || adConfig.getBlock_ad_version_name().contains(AppUtils.getVersionName(activity))
                || !adConfig.isShow_banner()
                || !SDKAgent.hasBanner(placement);

        if (isBlocked || bannerShowing) {
            AppUtils.logEvent(activity, "showBanner_fail");
            return;
        }

        AppUtils.logEvent(activity, "showBanner_success");
        SDKAgent.showBanner(activity, Gravity.BOTTOM);
        // Marked as shown right away, before the SDK reports it, and event 6 is posted; onAdShow
        // later sets the same flag.
        bannerShowing = true;
        EventBus.getDefault().post(new MessageEvent(6));


    }

    public void showInterstitial(InterstitialListener listener) {
        // Stored first so that every exit path can notify it; with isAdsDisabled returning true,
        // each call ends in the next branch with onAdNotShown.
        this.interstitialListener = listener;

       if (isAdsDisabled()){
            AppUtils.logEvent(activity, "showInterstitial_fail");
           if (interstitialListener != null) {
                interstitialListener.onAdNotShown();
                interstitialListener = null;
            }
            return;
        }

        if (adConfig != null && !adConfig.getBlock_ad_version_name().contains(AppUtils.getVersionName(activity)) && adConfig.isShow_insert_ad() && interstitialReady
                && SDKAgent.hasInterstitial(placement)) {
            AppUtils.logEvent(activity, "showInterstitial_success");
            SDKAgent.showInterstitial(placement, 0);

            // Re-arms the delay: the ready flag drops to false at once, so another call before the
            // offset has passed reports onAdNotShown. The listener is kept until clearInterstitial
            // runs on close.
            prepareInterstitial();
        } else {
            AppUtils.logEvent(activity, "showInterstitial_fail");
            if (interstitialListener != null) {
                interstitialListener.onAdNotShown();
                interstitialListener = null;
            }
        }
    }



    /**
     * Runs from onAdClosed for videos. The rewardCount counter goes up only when a listener is
     * waiting; the user property is set only when the count becomes 1, so a second reward (count
     * 2) skips it.
     */
    public final void onRewardedComplete() {
        if (rewardEarned) {
            AppUtils.logEvent(activity, "showRewarded_complete");
            if (rewardedListener != null) {

                AppUtils2.Companion.putInt("rewardCount", AppUtils2.Companion.getInt("rewardCount", 0) + 1);
                DebugLog.debug(AppUtils2.Companion.getInt("rewardCount", 0) + "");

                if (AppUtils2.Companion.getInt("rewardCount", 0) == 1) {
                    FirebaseAnalytics.getInstance(activity).setUserProperty("see_incentive_ads_5_more", "watch_one_reward");
                }

                rewardedListener.onRewardEarned();
                rewardedListener = null;
            }
        } else {
            // A close without onRewarded is logged as a failure with status close, which separates
            // it from the noAd status in showRewarded.
            Map<String, String> map = new HashMap<>();
            map.put("fail_status", "close");

            AppUtils.logEventWithParams(activity, "showRewarded_fail", map);
            if (rewardedListener != null) {
                rewardedListener.onClosedWithoutReward();
                rewardedListener = null;
            }
        }
    }

    // ads are always treated as disabled
    public boolean isAdsDisabled(){
        return true;
    }

    public boolean isAdAllowed(){
        return true;
    }
    public boolean isVip(){
        // Reads the flag that setVipRemoveAds writes, and defaults to false.
        return AppUtils2.Companion.getBoolean2("vip_remove_ad", false);
    }

    // ================= Rewarded =================

    public void showRewarded(AdEventListener listener) {
        AppUtils.logEvent(activity, "showRewarded_all");
        // Stored first so that the no-ad branch, or onRewardedComplete after the video closes, can
        // notify it once.
        this.rewardedListener = listener;

        isAdsDisabled();
        if (adConfig != null
                && !adConfig.getBlock_ad_version_name().contains(AppUtils.getVersionName(activity))
                && adConfig.isShow_rewarded_ad()
                && rewardedReady
                && SDKAgent.hasVideo(placement)) {

            AppUtils.logEvent(activity, "showRewarded_success");
            SDKAgent.showVideo(placement);

            // Re-arms the delay, so a second request before the offset has passed gets
            // onAdUnavailable.
            prepareRewarded();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("fail_status", "noAd");
            AppUtils.logEventWithParams(activity, "showRewarded_fail", map);
            if (rewardedListener != null) {
                rewardedListener.onAdUnavailable();
                rewardedListener = null;
            }
        }
    }

    public void setRemoveAds(boolean removeAds) {
        // Saves the remove_ad_new flag, then runs refreshBanner.
        AppUtils2.Companion.putBoolean("remove_ad_new", removeAds);
        refreshBanner();
    }

    /**
     * The enabled branch refetches, but fetchAdConfig does nothing once a read is pending or has
     * succeeded.
     */
    public final void refreshBanner() {
        // With isAdsDisabled returning true, this always hides the banner, clears bannerShowing
        // and posts event 7.
        if (!isAdsDisabled()) {
            fetchAdConfig();
        } else {
            SDKAgent.hideBanner(activity);

            bannerShowing = false;
            EventBus.getDefault().post(new MessageEvent(7));
        }
    }

    public void setVipRemoveAds(boolean vip) {
        AppUtils2.Companion.putBoolean("vip_remove_ad", vip);
        refreshBanner();
    }



    public boolean isBannerShowing() {
        return bannerShowing;
    }

    // ================= Cleanup =================

    public final void clearInterstitial() {
        // Runs when an interstitial closes; setting the listener to null means a repeated close
        // callback does not notify twice.
        if (interstitialListener != null) {
            interstitialListener.onAdClosed();
            interstitialListener = null;
        }
    }

    public final void notifyBannerHidden() {
        // Posts event 7 only while the flag is false; onAdClosed clears the flag just before
        // calling this, so the event is posted there.
        if (!bannerShowing) {
            EventBus.getDefault().post(new MessageEvent(7));
        }
    }

    // ================= Lifecycle =================

    public void initSdk(Activity activity) {
        // Runs onCreate, then onLoadAds; load results go to the listeners that setupSdkListeners
        // registered.
        SDKAgent.onCreate(activity);
        SDKAgent.onLoadAds(activity);
    }

    public void destroySdk(Activity activity) {
        // onDestroy, then exit, to shut down the SDK together with the activity.
        SDKAgent.onDestroy(activity);
        SDKAgent.exit(activity);
    }

    public void pauseSdk(Activity activity) {
        SDKAgent.onPause(activity);
    }

    public void resumeSdk(Activity activity) {
        // Reads the ad config again if the first read failed (for example, offline at start).
        fetchAdConfig();
        SDKAgent.onResume(activity);
    }
}
