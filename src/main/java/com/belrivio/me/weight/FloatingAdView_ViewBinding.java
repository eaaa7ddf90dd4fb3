/*
 * Connects a FloatingAdView to the views of its inflated layout: the constructor looks up the
 * image and text views into the target's fields and routes clicks on rl_ad and bt_close to clickAd
 * and close. unbind undoes all of this and may run only once.
 */
package com.belrivio.me.weight;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facescan.old.scanner.funny.R;

public class FloatingAdView_ViewBinding implements Unbinder {
  public FloatingAdView target;

  public View adView;

  public View closeView;

  public FloatingAdView_ViewBinding(final FloatingAdView target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field or method, when the id is absent from source,
    // so the layout must contain every one of these ids.
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_ad, "method 'clickAd'");
    adView = view;
    // The debouncing listener drops further clicks until the next frame, so a quick double tap
    // does not run clickAd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickAd();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    FloatingAdView target = this.target;
    // target is nulled by the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.tvName = null;

    // Removing the listeners releases the anonymous classes that hold the view.
    adView.setOnClickListener(null);
    adView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
