/*
 * Shows a house banner in two steps. loadAd takes the first entry of DataAdapter's "banner" list
 * and reports loaded or error. showAd then puts its title in the text view, sets the minimum
 * height and wires the click to ActionUtils.gotoAction on SelfAgent.activity. showAd does nothing
 * until a load has found an ad.
 */
package com.brarevia.sdk.adboost;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarevia.sdk.adboost.listener.AdListener;
import com.brarevia.sdk.adboost.model.DataAdapter;
import com.brarevia.sdk.adboost.model.SelfAdData;
import com.brarevia.sdk.adboost.utils.ActionUtils;

import java.util.List;

/**
 * A house banner: the title of the first house banner ad; a click opens its target.
 */
public class BannerAdView extends FrameLayout {
    /**
     * Starts as a listener with empty callbacks, so events fire without null checks.
     */
    public AdListener adListener = new AdListener();
    public AdSize adSize = AdSize.BANNER;
    public SelfAdData adData;
    public final TextView titleView;

    public BannerAdView(Context context) {
        super(context);
        titleView = new TextView(context);
        addView(titleView);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void loadAd() {
        List<SelfAdData> ads = DataAdapter.getSelfAdData("banner");
        if (ads.isEmpty()) {
            // A failed reload clears an earlier ad, so isReady turns false.
            adData = null;
            adListener.onAdError("no house banner");
            return;
        }
        adData = ads.get(0);
        adListener.onAdLoaded();
    }

    public boolean isReady() {
        return adData != null;
    }

    public void showAd() {
        if (adData == null) {
            return;
        }
        final SelfAdData ad = adData;
        float density = getResources().getDisplayMetrics().density;
        // Example: 50 dp at density 2.0 gives a 100 px minimum height.
        setMinimumHeight((int) (adSize.height * density));
        titleView.setText(ad.title);
        setOnClickListener(v -> {
            ActionUtils.gotoAction(SelfAgent.activity, ad, "banner");
            adListener.onAdClicked();
        });
        adListener.onAdShow();
    }
}
