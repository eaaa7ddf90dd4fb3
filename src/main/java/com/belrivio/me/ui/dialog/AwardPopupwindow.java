/*
 * Bottom popup that offers three ways out. The continue image opens a VipPopupWindow, the free
 * image plays a rewarded video through AdController, and the back image closes the popup and tells
 * the caller through OnAwardClickListener. Showing and dismissing animate the content view
 * together: it tilts about the X axis, slides 250 pixels and fades. Outside taps do not close it.
 * The listener must be set before the back image is tapped, because the getter throws when it is
 * unset.
 */
package com.belrivio.me.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.facescan.old.scanner.funny.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AdManager3;
import unnamed.AdController;
import unnamed.AdCallback;
import kotlin.jvm.internal.Intrinsics;

public final class AwardPopupwindow extends BasePopupWindow {

    /**
     * Implemented by the caller to learn that the back image closed the popup; the continue and
     * free paths never call it.
     */
    public interface OnAwardClickListener {
        void onAwardClick();
    }

    public OnAwardClickListener iOnClickListener;
    public ImageView ivContinue;
    public ImageView freeView;
    public ImageView ivBack;

    /**
     * An unset listener raises UninitializedPropertyAccessException here instead of returning
     * null.
     */
    public final OnAwardClickListener getIOnClickListener() {
        OnAwardClickListener listener = this.iOnClickListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iOnClickListener");
            throw null;
        }
        return listener;
    }

    /**
     * Null is rejected at once, so a listener can be replaced but never cleared.
     */
    public final void setIOnClickListener(OnAwardClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "<set-?>");
        this.iOnClickListener = listener;
    }

    /**
     * All three animators start together. The tilt from 0 to 90 degrees and the 250-pixel slide
     * down finish at 400 ms, while the fade from opaque to transparent runs on until 600 ms.
     */
    @Override
    public Animator onCreateDismissAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "rotationX", new float[]{0.0F, 90.0F}).setDuration(400L),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", new float[]{0.0F, 250.0F}).setDuration(400L),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", new float[]{1.0F, 0.0F}).setDuration(600)
        );
        return animatorSet;
    }

    /**
     * Mirror of the dismiss animation: the view starts tilted 90 degrees, 250 pixels low and
     * invisible, and comes to rest opaque.
     */
    @Override
    public Animator onCreateShowAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "rotationX", new float[]{90.0F, 0.0F}).setDuration(400L),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", new float[]{250.0F, 0.0F}).setDuration(400L),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", new float[]{0.0F, 1.0F}).setDuration(600)
        );
        return animatorSet;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateContentView() {
        View view = this.createPopupById(R.layout.popupwind_award);
        Intrinsics.checkExpressionValueIsNotNull(view, "createPopupById(R.layout.popupwind_award)");
        return view;
    }

    /**
     * Fixes placement and dismissal behaviour, then finds the three click targets; each cast
     * throws ClassCastException if the layout uses another view type. The context is captured by
     * the listeners for later use.
     */
    public AwardPopupwindow(final Context context) {
        super(context);
        this.setPopupGravity(Gravity.BOTTOM);
        this.setPopupFadeEnable(true);
        this.setOutSideDismiss(false);
        this.setBackPressEnable(true);
        View view = this.findViewById(R.id.iv_continue);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.iv_continue)");
        this.ivContinue = (ImageView) view;
        view = this.findViewById(R.id.free_view);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.free_view)");
        this.freeView = (ImageView) view;
        view = this.findViewById(R.id.iv_back);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.iv_back)");
        this.ivBack = (ImageView) view;

        this.ivContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // context is checked only when the continue image is tapped, so a null context
                // fails at that moment and not at construction.
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                BasePopupWindow vipPopup = new VipPopupWindow(context);
                // The VIP popup can be dismissed by any route; unless AdManager3 reports VIP at
                // that moment, this popup stays up and the user is back at the three choices.
                vipPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        AdManager3 adManager = AdManager3.getInstance();
                        Intrinsics.checkExpressionValueIsNotNull(adManager, "AdMobManager.getInstance()");
                        // close this popup as well once the user has become VIP
                        if (adManager.isVip()) {
                            AwardPopupwindow.this.dismiss();
                        }
                    }
                });
                vipPopup.showPopupWindow();
            }
        });

        this.freeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // This popup closes only in onClosed, so it stays underneath while the video is
                // showing.
                AdController.getInstance().showRewardedVideo(context, new AdCallback() {
                    @Override
                    public final void onClosed() {
                        AwardPopupwindow.this.dismiss();
                    }
                });
            }
        });

        this.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // dismiss() runs before the listener, so if no listener was set the tap throws after dismiss()
                // has already run.
                AwardPopupwindow.this.dismiss();
                AwardPopupwindow.this.getIOnClickListener().onAwardClick();
            }
        });
    }

}
