/*
 * Wires ShareDialogFragment to its inflated view. The constructor looks up four required rows,
 * stores three of them in the fragment's fields and gives each row a debouncing listener that
 * forwards to the fragment's click method. The binding keeps its own references to all four views,
 * so unbind can clear the fragment's fields and detach every listener, once.
 */
package com.belrivio.me.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facescan.old.scanner.funny.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  public ShareDialogFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment's own fields are cleared separately.
   */
  public View viewIns;

  public View viewFacebook;

  public View viewTwitter;

  public View viewOthers;

  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // All four rows route to the single click(View) method. The view argument tells them apart.
    view = Utils.findRequiredView(source, R.id.rl_ins, "field 'rlIns' and method 'click'");
    target.rlIns = Utils.castView(view, R.id.rl_ins, "field 'rlIns'", RelativeLayout.class);
    viewIns = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a quick double tap reaches
    // click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_facebook, "field 'rlFacebook' and method 'click'");
    target.rlFacebook = Utils.castView(view, R.id.rl_facebook, "field 'rlFacebook'", RelativeLayout.class);
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_twitter, "field 'rlTwitter' and method 'click'");
    target.rlTwitter = Utils.castView(view, R.id.rl_twitter, "field 'rlTwitter'", RelativeLayout.class);
    viewTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This row has no field in the fragment, so only its listener is bound and unbind clears no
    // field for it.
    view = Utils.findRequiredView(source, R.id.rl_others, "method 'click'");
    viewOthers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialogFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFacebook = null;
    target.rlTwitter = null;
    target.rlIns = null;

    viewIns.setOnClickListener(null);
    viewIns = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewOthers.setOnClickListener(null);
    viewOthers = null;
  }
}
