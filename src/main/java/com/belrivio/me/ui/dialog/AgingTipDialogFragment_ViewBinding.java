/*
 * Wires the yes and no buttons of AgingTipDialogFragment to its single click method, passing the
 * tapped view so that the fragment can tell them apart. No view fields are bound. The two stored
 * views exist so that unbind can detach their listeners, and unbind throws if it is called a
 * second time.
 */
package com.belrivio.me.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facescan.old.scanner.funny.R;

public class AgingTipDialogFragment_ViewBinding implements Unbinder {
  public AgingTipDialogFragment target;

  public View viewYes;

  public View viewNo;

  public AgingTipDialogFragment_ViewBinding(final AgingTipDialogFragment target, View source) {
    this.target = target;

    View view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run click, and
    // with it dismiss, twice.
    view = Utils.findRequiredView(source, R.id.bt_yes, "method 'click'");
    viewYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_no, "method 'click'");
    viewNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgingTipDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewYes.setOnClickListener(null);
    viewYes = null;
    viewNo.setOnClickListener(null);
    viewNo = null;
  }
}
