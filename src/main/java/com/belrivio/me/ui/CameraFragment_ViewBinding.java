/*
 * Connects CameraFragment to its layout for Butter Knife. The constructor looks up each view by
 * id, stores it in the fragment's fields, and attaches debouncing click listeners that call the
 * fragment's handler methods. unbind reverses this by clearing the fields and listeners.
 * References to the five clickable views are kept here so their listeners can be removed,
 * including album and close, which have no field on the fragment.
 */
package com.belrivio.me.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facescan.old.scanner.funny.R;
import com.belrivio.me.weight.CameraSurfaceView;

public class CameraFragment_ViewBinding implements Unbinder {
  /**
   * The target is set to null by unbind, and that null marks the bindings as already cleared.
   */
  public CameraFragment target;

  public View captureView;
  public View cameraRevertView;
  public View flashLightView;
  public View albumView;
  public View closeView;

  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in the error message.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'surfaceView'", CameraSurfaceView.class);
    target.tvTipFace = Utils.findRequiredViewAsType(source, R.id.tv_tip_face, "field 'tvTipFace'", TextView.class);
    target.tvFaceArea = Utils.findRequiredViewAsType(source, R.id.tv_face_area, "field 'tvFaceArea'", TextView.class);
    target.tvTipSnap = Utils.findRequiredViewAsType(source, R.id.tv_tip_snap, "field 'tvTipSnap'", TextView.class);
    target.tvBlackTip = Utils.findRequiredViewAsType(source, R.id.tv_black_tip, "field 'tvBlackTip'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler: the view is cast for the field, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.bt_capture, "field 'btCapture' and method 'capture'");
    target.btCapture = Utils.castView(view, R.id.bt_capture, "field 'btCapture'", Button.class);
    captureView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so capture is not started twice by
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.capture();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_camera_revert, "field 'btCameraRevert' and method 'cameraRevert'");
    target.btCameraRevert = Utils.castView(view, R.id.bt_camera_revert, "field 'btCameraRevert'", Button.class);
    cameraRevertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraRevert();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_flash_light, "field 'btFlashLight' and method 'flashLight'");
    target.btFlashLight = Utils.castView(view, R.id.bt_flash_light, "field 'btFlashLight'", Button.class);
    flashLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flashLight();
      }
    });
    // tmpView is bound as a plain View and has no click handler.
    target.tmpView = Utils.findRequiredView(source, R.id.tmp_view, "field 'tmpView'");
    // The album and close buttons only get click handlers; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.bt_album, "method 'album'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.album();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    CameraFragment target = this.target;
    // A second call throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.tvTipFace = null;
    target.tvFaceArea = null;
    target.tvTipSnap = null;
    target.tvBlackTip = null;
    target.btCapture = null;
    target.btCameraRevert = null;
    target.btFlashLight = null;
    target.tmpView = null;

    // Removing the listeners drops their references to the fragment.
    captureView.setOnClickListener(null);
    captureView = null;
    cameraRevertView.setOnClickListener(null);
    cameraRevertView = null;
    flashLightView.setOnClickListener(null);
    flashLightView = null;
    albumView.setOnClickListener(null);
    albumView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
