/*
 * Connects InfoActivity's layout to its fields and click methods. The constructor looks up each
 * view in source, fills tvVerName and tvRate, and attaches a listener that calls rate, back,
 * privacy, service or feedback. Each clicked view is kept in a field so that unbind can detach its
 * listener and drop the references.
 */
package com.belrivio.me.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facescan.old.scanner.funny.R;

public class InfoActivity_ViewBinding implements Unbinder {
  public InfoActivity target;

  /**
   * Held only so unbind can remove the listener from the same view it was set on.
   */
  public View rateView;

  public View backView;

  public View privacyView;

  public View serviceView;

  public View feedbackView;

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TextView, so a layout change fails at bind time rather than later.
    target.tvVerName = Utils.findRequiredViewAsType(source, R.id.tv_ver_name, "field 'tvVerName'", TextView.class);
    // One lookup serves both the tvRate field and the rate click handler.
    view = Utils.findRequiredView(source, R.id.tv_rate, "field 'tvRate' and method 'rate'");
    target.tvRate = Utils.castView(view, R.id.tv_rate, "field 'tvRate'", TextView.class);
    rateView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous debounced tap has
    // been handled, so a quick double tap does not run rate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rate();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'privacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'service'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'feedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that a second unbind call hits the guard above and throws.
    this.target = null;

    target.tvVerName = null;
    target.tvRate = null;

    rateView.setOnClickListener(null);
    rateView = null;
    backView.setOnClickListener(null);
    backView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
