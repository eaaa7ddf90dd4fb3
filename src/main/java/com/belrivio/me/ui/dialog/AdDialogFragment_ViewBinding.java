/*
 * Connects AdDialogFragment to its inflated layout. The constructor looks up the image and tip
 * views and stores them in the fragment's fields, then attaches debounced click listeners that
 * call installAd and close. unbind reverses this by clearing the fragment fields and both
 * listeners; it works once, and a second call finds target null and throws.
 */
package com.belrivio.me.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facescan.old.scanner.funny.R;

public class AdDialogFragment_ViewBinding implements Unbinder {
  public AdDialogFragment target;

  public View viewInstall;

  public View viewClose;

  /**
   * Each findRequired lookup throws if source lacks the id, and the quoted text names the field or
   * method in the error message.
   */
  public AdDialogFragment_ViewBinding(final AdDialogFragment target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_install, "method 'installAd'");
    viewInstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.installAd();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  /**
   * The two views are kept in fields only so that their listeners can be removed here; clearing
   * target first makes any repeat call fail fast.
   */
  @Override
  public void unbind() {
    AdDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTip = null;

    viewInstall.setOnClickListener(null);
    viewInstall = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
