/*
 * Connects the views of a FaceHomeFragment layout to the fragment's fields and sends clicks on six
 * views to its handler methods, in Butter Knife's generated style. The constructor finds each view
 * by id under source and assigns it to the fragment. It keeps the clickable views in its own
 * fields so that unbind can detach their listeners later. unbind is meant to run once after
 * construction; it nulls target, so a second call throws.
 */
package com.belrivio.me.ui.old;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facescan.old.scanner.funny.R;

public class FaceHomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    public FaceHomeFragment target;

    /**
     * Clickable views are held here as well as on the fragment because the two cards and the back
     * button have no fragment field, and unbind must reach every one of them to clear its
     * listener.
     */
    public View adView;

    public View pictureView;

    public View cameraView;

    public View cardView1;

    public View cardView2;

    public View backView;

    public FaceHomeFragment_ViewBinding(final FaceHomeFragment target, View source) {
        this.target = target;

        // Each findRequiredView throws an exception naming the quoted field when the id is missing
        // under source, so the layout must contain every id used in this constructor.
        target.tmpView = Utils.findRequiredView(source, R.id.tmp_view, "field \'tmpView\'");
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field \'animationView\'", LottieAnimationView.class);
        target.ivTickError = Utils.findRequiredViewAsType(source, R.id.iv_tick_error, "field \'ivTickError\'", ImageView.class);
        // The ad image is both a field and a click target, so it is looked up once as a plain
        // View, cast to ImageView for the fragment field, and kept uncast for the listener.
        View view = Utils.findRequiredView(source, R.id.iv_ad, "field \'ivAd\' and method \'ad\'");
        target.ivAd = Utils.castView(view, R.id.iv_ad, "field \'ivAd\'", ImageView.class);
        adView = view;
        // A debouncing listener drops clicks that arrive in quick succession, so one double tap
        // does not run ad twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ad();
            }
        });
        target.tvAdName = Utils.findRequiredViewAsType(source, R.id.tv_ad_name, "field \'tvAdName\'", TextView.class);
        target.tvAdDesc = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc, "field \'tvAdDesc\'", TextView.class);
        target.tvAdTag = Utils.findRequiredViewAsType(source, R.id.tv_ad_tag, "field \'tvAdTag\'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.iv_picture, "field \'ivPicture\' and method \'picture\'");
        target.ivPicture = Utils.castView(view1, R.id.iv_picture, "field \'ivPicture\'", ImageView.class);
        pictureView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.picture();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_camera, "field \'ivCamera\' and method \'camera\'");
        target.ivCamera = Utils.castView(view2, R.id.iv_camera, "field \'ivCamera\'", ImageView.class);
        cameraView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.camera();
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field \'tv_title\'", TextView.class);
        // Both cards share the cardView handler, which gets the clicked View and can use it to
        // tell cv_pic1 from cv_pic2; neither card has a fragment field, so only the listener is
        // bound.
        View view3 = Utils.findRequiredView(source, R.id.cv_pic1, "method \'cardView\'");
        cardView1 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cardView(v);
            }
        });
        // The view3 variable is reused for each later lookup; the earlier card stays reachable
        // through cardView1.
        view3 = Utils.findRequiredView(source, R.id.cv_pic2, "method \'cardView\'");
        cardView2 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cardView(v);
            }
        });
        view3 = Utils.findRequiredView(source, R.id.iv_toolbar_left, "method \'back\'");
        backView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the rest of the method
        // can still clear the fragment's references.
        FaceHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field that the constructor set is nulled, so the fragment keeps no views once
        // its layout is gone.
        target.tmpView = null;
        target.animationView = null;
        target.ivTickError = null;
        target.ivAd = null;
        target.tvAdName = null;
        target.tvAdDesc = null;
        target.tvAdTag = null;
        target.ivPicture = null;
        target.ivCamera = null;
        target.tv_title = null;

        // Each anonymous listener captures the fragment, so listeners are removed before the views
        // are dropped; otherwise a view that outlives the binding would keep the fragment
        // reachable.
        adView.setOnClickListener(null);
        adView = null;
        pictureView.setOnClickListener(null);
        pictureView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        cardView1.setOnClickListener(null);
        cardView1 = null;
        cardView2.setOnClickListener(null);
        cardView2 = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
