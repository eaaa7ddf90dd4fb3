/*
 * Connects a DetectFragment to its inflated layout. The constructor looks up six views by id into
 * the fragment's fields and gives four other views debouncing click listeners that call save,
 * back, camera and share. unbind reverses all of this in one call by nulling the fragment's fields
 * and removing the listeners; a second call throws because target is already null.
 */
package com.belrivio.me.ui.old;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facescan.old.scanner.funny.R;
import com.google.android.material.tabs.TabLayout;
import com.belrivio.me.util.tensorflow.ColorImageView;
import com.belrivio.me.weight.FloatingAdView;

public class DetectFragment_ViewBinding implements Unbinder {
  private DetectFragment target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View saveView;

  private View backView;

  private View cameraView;

  private View shareView;

  public DetectFragment_ViewBinding(final DetectFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, and the quoted field or method name appears in
    // the error.
    target.faceView = Utils.findRequiredViewAsType(source, R.id.face_view, "field 'faceView'", ColorImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tabLayout'", TabLayout.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.btCompare = Utils.findRequiredViewAsType(source, R.id.bt_compare, "field 'btCompare'", Button.class);
    target.tmpView = Utils.findRequiredView(source, R.id.tmp_view, "field 'tmpView'");
    target.floatingAdView = Utils.findRequiredViewAsType(source, R.id.floating_ad, "field 'floatingAdView'", FloatingAdView.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'save'");
    saveView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // calls save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_right, "method 'camera'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.camera();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    DetectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above throws on any later call.
    this.target = null;

    target.faceView = null;
    target.tabLayout = null;
    target.tvYear = null;
    target.btCompare = null;
    target.tmpView = null;
    target.floatingAdView = null;

    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
