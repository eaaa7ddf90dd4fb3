/*
 * Shows the bundled privacy page from the app assets in a WebView with JavaScript on; back just
 * finishes the activity.
 */
package com.belrivio.me.ui;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facescan.old.scanner.funny.R;
import com.belrivio.me.base.BaseActivity;

import unnamed.LocalWebViewClient;

public class PrivacyActivity extends BaseActivity{
  @BindView(R.id.webview) public WebView webView;

  @Override public int getLayoutId() {
    return R.layout.activity_privacy;
  }

  @Override public void initPresenter() {
  }

  /**
   * Runs on every resume, so the page reloads from the start whenever the screen comes back.
   */
  @Override public void onResume() {
    super.onResume();
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new LocalWebViewClient(this));
    webView.loadUrl("file:///android_asset/html/privacy.html");
  }

  @OnClick(R.id.bt_back) public void back() {
    finish();
  }
}
