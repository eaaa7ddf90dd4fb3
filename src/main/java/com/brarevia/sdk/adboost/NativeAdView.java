/*
 * Vertical view of a house native ad. loadAd keeps the first entry of DataAdapter's "native" list
 * and reports the result. showAd fills in the title and short description and makes the whole view
 * open the ad through ActionUtils.gotoAction.
 */
package com.brarevia.sdk.adboost;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevia.sdk.adboost.listener.AdListener;
import com.brarevia.sdk.adboost.model.DataAdapter;
import com.brarevia.sdk.adboost.model.SelfAdData;
import com.brarevia.sdk.adboost.utils.ActionUtils;

import java.util.List;

/**
 * A house native ad: title and short description of the first house native ad.
 */
public class NativeAdView extends LinearLayout {
    public AdListener adListener = new AdListener();
    public SelfAdData adData;
    public final TextView titleView;
    public final TextView descView;

    public NativeAdView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        descView = new TextView(context);
        addView(titleView);
        addView(descView);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd() {
        List<SelfAdData> ads = DataAdapter.getSelfAdData("native");
        if (ads.isEmpty()) {
            // Unlike BannerAdView, a failed load keeps any earlier ad, so showAd can still show
            // it.
            adListener.onAdError("no house native ad");
            return;
        }
        adData = ads.get(0);
        adListener.onAdLoaded();
    }

    public void showAd() {
        if (adData == null) {
            return;
        }
        // Captured so a click opens the ad shown, even if a later load replaces adData.
        final SelfAdData ad = adData;
        titleView.setText(ad.title);
        descView.setText(ad.sdesc);
        setOnClickListener(v -> {
            ActionUtils.gotoAction(SelfAgent.activity, ad, "native");
            adListener.onAdClicked();
        });
        adListener.onAdShow();
    }
}
