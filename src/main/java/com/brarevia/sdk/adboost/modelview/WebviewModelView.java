package com.brarevia.sdk.adboost.modelview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import unnamed.JsBridgeQuery;
import unnamed.QueryHolder;

/**
 * A house page shown in a WebView whose JavaScript bridge calls back into this view.
 */
public abstract class WebviewModelView implements BaseModelView {
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        QueryHolder.set(new JsBridgeQuery(this));
    }

    @Override
    public void onResume() {
    }

    /** Runs a page action on the main thread (bridge calls come from the WebView's thread). */
    public void runOnMain(Runnable action) {
        webView.post(action);
    }
}
