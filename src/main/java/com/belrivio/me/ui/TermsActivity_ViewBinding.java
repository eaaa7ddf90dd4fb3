/*
 * Binds TermsActivity's webView and routes taps on the back button to back. unbind detaches that
 * listener and clears both references, and throws if called twice.
 */
package com.belrivio.me.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facescan.old.scanner.funny.R;

public class TermsActivity_ViewBinding implements Unbinder {
  public TermsActivity target;

  public View backView;

  public TermsActivity_ViewBinding(final TermsActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // bt_back has no field in the activity; it is kept only in backView so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'back'");
    backView = view;
    // Debounced, so a quick second tap is dropped instead of calling back again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    TermsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind throws at the guard above.
    this.target = null;

    target.webView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
