/*
 * Binds PlamTipDialogFragment's tip text view and routes debounced taps on the OK button to ok().
 * unbind clears the field and the button listener, and it throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.belrivio.me.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facescan.old.scanner.funny.R;

public class PlamTipDialogFragment_ViewBinding implements Unbinder {
  public PlamTipDialogFragment target;

  public View viewOk;

  public PlamTipDialogFragment_ViewBinding(final PlamTipDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks tv_tip or if that view is not a TextView, naming the
    // field in the message.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'ok'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    PlamTipDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;

    // The view is held only so that its listener can be detached here.
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
