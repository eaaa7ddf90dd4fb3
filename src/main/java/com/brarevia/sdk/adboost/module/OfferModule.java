/*
 * Bridges the offer wall page's JavaScript to one OfferModelView. Reads of the offer list and the
 * task detail return the view's data as strings on the bridge's thread, and each navigation call
 * is posted to the main thread through runOnMain.
 */
package com.brarevia.sdk.adboost.module;

import android.webkit.JavascriptInterface;

import com.brarevia.sdk.adboost.modelview.OfferModelView;
import com.brarevia.sdk.adboost.modelview.WebviewModelView;

import unnamed.Entity;

/**
 * "OfferBridge" of the offer wall page.
 */
public class OfferModule implements Entity {
    public final OfferModelView view;

    public OfferModule(WebviewModelView view) {
        // The cast throws ClassCastException when the given view is not an OfferModelView, so this
        // bridge can be built only for the offer wall view.
        this.view = (OfferModelView) view;
    }

    @JavascriptInterface
    public String getOfferDatas() {
        return view.getOfferDatas().toString();
    }

    @JavascriptInterface
    public String getTaskDetailData() {
        return view.getTaskDetailData().toString();
    }

    @JavascriptInterface
    public void gotoMarketByOffer(int index) {
        view.runOnMain(() -> view.gotoMarketByOffer(index));
    }

    @JavascriptInterface
    public void gotoTaskDetial(int index) {
        view.runOnMain(() -> view.gotoTaskDetial(index));
    }

    @JavascriptInterface
    public void gotoFollow() {
        view.runOnMain(view::gotoFollow);
    }

    @JavascriptInterface
    public void gotoOffer() {
        view.runOnMain(view::gotoOffer);
    }
}
