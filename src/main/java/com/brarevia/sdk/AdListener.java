/*
 * Event callbacks that SDKAgent.setAdListener passes to AdManager. An app subclasses it and
 * overrides only the events it needs; each callback receives the ad object concerned, and
 * onAdError also gets a message and an exception.
 */
package com.brarevia.sdk;

import com.brarevia.sdk.ads.model.AdBase;

/**
 * The app's ad listener. Every callback does nothing unless the app overrides it.
 */
public class AdListener {
    public void onAdClicked(AdBase ad) {
    }

    public void onAdClosed(AdBase ad) {
    }

    public void onAdError(AdBase ad, String message, Exception e) {
    }

    public void onAdInit(AdBase ad, String adId) {
    }

    public void onAdLoadSucceeded(AdBase ad) {
    }

    public void onAdNoFound(AdBase ad) {
    }

    public void onAdShow(AdBase ad) {
    }

    public void onAdStartLoad(AdBase ad) {
    }

    public void onAdView(AdBase ad) {
    }

    public void onAdViewEnd(AdBase ad) {
    }

    public void onRewarded(AdBase ad) {
    }
}
