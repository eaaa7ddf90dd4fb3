/*
 * Bridges the more-apps page's JavaScript to one MoreModelView: the app list comes back as a
 * string on the bridge's thread, and opening an app's store page by its index is posted to the
 * main thread.
 */
package com.brarevia.sdk.adboost.module;

import android.webkit.JavascriptInterface;

import com.brarevia.sdk.adboost.modelview.MoreModelView;
import com.brarevia.sdk.adboost.modelview.WebviewModelView;

import unnamed.Entity;

/**
 * "MoreBridge" of the more-apps page.
 */
public class MoreModule implements Entity {
    public final MoreModelView view;

    public MoreModule(WebviewModelView view) {
        this.view = (MoreModelView) view;
    }

    @JavascriptInterface
    public String getMoreDatas() {
        return view.getMoreDatas().toString();
    }

    @JavascriptInterface
    public void gotoMarketByMore(int index) {
        view.runOnMain(() -> view.gotoMarketByMore(index));
    }
}
