/*
 * Fills FaceView's three image fields from the inflated view and clears them again on unbind.
 * findRequiredViewAsType throws if an id is missing or its view has the wrong type.
 */
package com.belrivio.me.weight;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facescan.old.scanner.funny.R;
import com.belrivio.me.util.tensorflow.ColorImageView;

public class FaceView_ViewBinding implements Unbinder {
  public FaceView target;

  public FaceView_ViewBinding(FaceView target, View source) {
    this.target = target;

    target.srcImageView = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'srcImageView'", ImageView.class);
    target.oldImageView = Utils.findRequiredViewAsType(source, R.id.iv_old, "field 'oldImageView'", ImageView.class);
    target.hairImageView = Utils.findRequiredViewAsType(source, R.id.iv_hair, "field 'hairImageView'", ColorImageView.class);
  }

  @Override
  public void unbind() {
    FaceView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srcImageView = null;
    target.oldImageView = null;
    target.hairImageView = null;
  }
}
