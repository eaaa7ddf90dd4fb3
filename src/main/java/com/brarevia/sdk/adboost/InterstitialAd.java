/*
 * Lazily created single instance that shows house interstitials. loadAd only checks that
 * DataAdapter holds some. show re-reads the list and opens an AlertDialog for the first ad on
 * SelfAgent.activity, reporting show, click and close to the listener.
 */
package com.brarevia.sdk.adboost;

import android.app.AlertDialog;

import com.brarevia.sdk.adboost.listener.AdListener;
import com.brarevia.sdk.adboost.model.DataAdapter;
import com.brarevia.sdk.adboost.model.SelfAdData;
import com.brarevia.sdk.adboost.utils.ActionUtils;

import java.util.List;

/**
 * The house interstitial: a dialog with the first house interstitial ad, to install or close.
 */
public final class InterstitialAd {
    public static InterstitialAd instance;
    public AdListener adListener = new AdListener();

    public static InterstitialAd getInstance() {
        if (instance == null) {
            instance = new InterstitialAd();
        }
        return instance;
    }

    public static boolean hasInterstitial(String page) {
        return DataAdapter.hasSelfAd("interstitial", page);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd() {
        if (hasInterstitial(null)) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdError("no house interstitial");
        }
    }

    public void show(String page) {
        List<SelfAdData> ads = DataAdapter.getSelfAdData("interstitial");
        // With no ad or no current activity, nothing shows and no callback fires.
        if (ads.isEmpty() || SelfAgent.activity == null) {
            return;
        }
        final SelfAdData ad = ads.get(0);
        new AlertDialog.Builder(SelfAgent.activity)
                .setTitle(ad.title)
                .setMessage(ad.sdesc)
                .setPositiveButton("Install", (d, w) -> {
                    // A button tap also dismisses the dialog, so Install gives onAdClicked and
                    // then onAdClosed from the dismiss listener.
                    ActionUtils.gotoAction(SelfAgent.activity, ad, "interstitial");
                    adListener.onAdClicked();
                })
                .setNegativeButton("Close", null)
                .setOnDismissListener(d -> adListener.onAdClosed())
                .show();
        // Fires right after the dialog is asked to show, not on a later display event.
        adListener.onAdShow();
    }
}
