/*
 * Every callback has an empty body, so a listener overrides only the events it needs.
 * SelfOfferWall, for example, calls onAdLoadSucceeded, onAdNoFound, onAdShow and onAdClosed with
 * its adData.
 */
package com.brarevia.sdk.nads.listener;

import com.brarevia.sdk.ads.model.AdBase;

/**
 * Callbacks from the network adapters to the SDK core.
 */
public abstract class AdsListener {
    public void onAdClicked(AdBase ad) {
    }

    public void onAdClosed(AdBase ad) {
    }

    public void onAdError(AdBase ad, String message, Exception e) {
    }

    public void onAdInit(AdBase ad) {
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
