/*
 * Routes taps on the video and picture rows of SaveDialogFragment to its shared click method,
 * passing the tapped view. No fields are bound. The two stored views exist only so that unbind can
 * remove their listeners, and a second unbind throws.
 */
package com.belrivio.me.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facescan.old.scanner.funny.R;

public class SaveDialogFragment_ViewBinding implements Unbinder {
  public SaveDialogFragment target;

  public View viewVideo;

  public View viewPic;

  public SaveDialogFragment_ViewBinding(final SaveDialogFragment target, View source) {
    this.target = target;

    View view;
    // A missing rl_video or rl_pic id throws at bind time, with the message naming the click
    // method.
    view = Utils.findRequiredView(source, R.id.rl_video, "method 'click'");
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pic, "method 'click'");
    viewPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clearing target first is what makes a second call throw instead of reaching the view fields,
   * which are null by then.
   */
  @Override
  public void unbind() {
    SaveDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewPic.setOnClickListener(null);
    viewPic = null;
  }
}
