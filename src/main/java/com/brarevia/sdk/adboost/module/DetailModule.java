/*
 * Bridges the task detail page's JavaScript to one DetailModelView: data reads return the view's
 * data as a string on the bridge's thread, while the follow action is posted to the main thread.
 */
package com.brarevia.sdk.adboost.module;

import android.webkit.JavascriptInterface;

import com.brarevia.sdk.adboost.modelview.DetailModelView;
import com.brarevia.sdk.adboost.modelview.WebviewModelView;

import unnamed.Entity;

/**
 * "OfferBridge" of the task detail page.
 */
public class DetailModule implements Entity {
    public final DetailModelView view;

    public DetailModule(WebviewModelView view) {
        this.view = (DetailModelView) view;
    }

    @JavascriptInterface
    public String getTaskDetailData() {
        return view.getTaskDetailData().toString();
    }

    @JavascriptInterface
    public void gotoFollow() {
        view.runOnMain(view::gotoFollow);
    }
}
