/*
 * Static facade the app calls from its activity lifecycle. onCreate sets up AdContextHolder and
 * AppConfig with the activity and forwards to AdManager. The later lifecycle, exit and
 * availability calls go through only while AdContextHolder.context is set. Listener setters store
 * the app's callbacks in AdManager, SelfAgent or ConsentManager, while the show and hide calls
 * reach AdManager without any check.
 */
package com.brarevia.sdk;

import android.app.Activity;

import com.brarevia.sdk.adboost.SelfAgent;
import com.brarevia.sdk.nads.AdManager;

import unnamed.AdContextHolder;
import unnamed.AppConfig;
import unnamed.ConsentManager;
import unnamed.ConsentObserver;
import unnamed.Logger;

/**
 * The app's entry to the SDK. Everything is handed on to AdManager.
 */
public final class SDKAgent {

    public static void setDebug(boolean debug) {
        Logger.setDebug(debug);
    }

    public static void setAdListener(AdListener listener) {
        AdManager.getInstance().setAdListener(listener);
    }

    public static void setTaskActivedListener(TaskActiveListener listener) {
        // Stored in a static field of SelfAgent, replacing any earlier listener.
        SelfAgent.activeListener = listener;
    }

    public static void setGDPRListener(final GDPRListener listener) {
        // A null listener registers nothing.
        if (listener == null) {
            return;
        }
        // Each call wraps the listener in a new observer.
        ConsentManager.addListener(new ConsentObserver() {
            @Override
            public void agree() {
                listener.agree();
            }

            @Override
            public void disagree() {
                listener.disagree();
            }
        });
    }

    /**
     * Call this first: until AdContextHolder.context is set, the guarded methods below do nothing
     * and the has-checks return false.
     */
    public static void onCreate(Activity activity) {
        AdContextHolder.init(activity);
        AppConfig.init(activity);
        AdManager.getInstance().onCreate(activity);
    }

    public static void onLoadAds(Activity activity) {
        if (AdContextHolder.context == null) {
            return;
        }
        AdManager.getInstance().loadAds(activity);
    }

    public static void onResume(Activity activity) {
        if (AdContextHolder.context == null) {
            return;
        }
        AdManager.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        if (AdContextHolder.context == null) {
            return;
        }
        AdManager.getInstance().onPause(activity);
    }

    public static void onDestroy(Activity activity) {
        if (AdContextHolder.context == null) {
            return;
        }
        AdManager.getInstance().onDestroy(activity);
    }

    public static void exit(Activity activity) {
        if (AdContextHolder.context == null) {
            return;
        }
        AdManager.getInstance().exit(activity);
    }

    /**
     * False before setup, without asking AdManager.
     */
    public static boolean hasBanner(String page) {
        return AdContextHolder.context != null && AdManager.getInstance().hasBanner(page);
    }

    public static boolean hasInterstitial(String page) {
        return AdContextHolder.context != null && AdManager.getInstance().hasInterstitial(page);
    }

    public static boolean hasVideo(String page) {
        return AdContextHolder.context != null && AdManager.getInstance().hasVideo(page);
    }

    /**
     * Unlike the methods above, this and the show and hide calls below have no setup check.
     */
    public static void showBanner(Activity activity, int position) {
        AdManager.getInstance().showBanner(activity, position);
    }

    public static void hideBanner(Activity activity) {
        AdManager.getInstance().hideBanner();
    }

    /** hideOthers 1 hides the banner and native ad while the interstitial shows. */
    public static void showInterstitial(String page, int hideOthers) {
        // Any value other than 1, such as 0 or 2, leaves the other ads visible.
        AdManager.getInstance().showInterstitial(page, hideOthers == 1);
    }

    public static void showVideo(String page) {
        AdManager.getInstance().showVideo(page, true);
    }
}
