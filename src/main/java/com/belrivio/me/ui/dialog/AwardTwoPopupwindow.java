/*
 * Centered award popup. The continue text opens a VipTwoPopupWindow, the video row plays a
 * rewarded video through AdController, and the back image closes the popup before calling
 * OnAwardTwoClickListener. The content view flips about the X axis as it shows and hides, slides
 * 250 pixels and fades, with the motion taking 400 ms and the fade 600 ms. Outside taps never
 * close it, and the listener must be set before the back image is tapped.
 */
package com.belrivio.me.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.facescan.old.scanner.funny.R;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AdManager3;
import unnamed.AdController;
import unnamed.AdCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same three-action flow as AwardPopupwindow. It uses a text button, a video row,
 * VipTwoPopupWindow, layout popupwind_award_two, and Gravity.CENTER instead of Gravity.BOTTOM.
 */
public final class AwardTwoPopupwindow extends BasePopupWindow {

    /**
     * Implemented by the caller to hear that the back image closed this popup; the continue and
     * video paths never call it.
     */
    public interface OnAwardTwoClickListener {
        void onAwardTwoClick();
    }

    /**
     * Set only through setIOnClickListener and read by the back handler through the throwing
     * getter.
     */
    public OnAwardTwoClickListener iOnClickListener;
    public AppCompatTextView tvContinue;
    public LinearLayout llWatchVideo;
    public ImageView ivBack;

    /**
     * An unset listener raises UninitializedPropertyAccessException here rather than returning
     * null.
     */
    public final OnAwardTwoClickListener getIOnClickListener() {
        OnAwardTwoClickListener listener = this.iOnClickListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iOnClickListener");
            throw null;
        }
        return listener;
    }

    /**
     * Null is rejected at once, so a listener that has been set can be replaced but never cleared.
     */
    public final void setIOnClickListener(OnAwardTwoClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "<set-?>");
        this.iOnClickListener = listener;
    }

    /**
     * The three animators run at once: the tilt to 90 degrees and the 250-pixel drop finish at 400
     * ms, and the fade to transparent finishes at 600 ms.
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
     * Reverse of the dismiss animation: the view starts tilted 90 degrees, 250 pixels below its
     * centered spot and invisible, and comes to rest opaque.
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
        View view = this.createPopupById(R.layout.popupwind_award_two);
        Intrinsics.checkExpressionValueIsNotNull(view, "createPopupById(R.layout.popupwind_award_two)");
        return view;
    }

    /**
     * Sets up a centered popup that ignores outside taps, then finds the three click targets in
     * the inflated layout; each cast throws ClassCastException if the layout uses a different view
     * type.
     */
    public AwardTwoPopupwindow(final Context context) {
        super(context);
        this.setPopupGravity(Gravity.CENTER);
        this.setPopupFadeEnable(true);
        this.setOutSideDismiss(false);
        this.setBackPressEnable(true);
        View view = this.findViewById(R.id.tv_continue);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.tv_continue)");
        this.tvContinue = (AppCompatTextView) view;
        view = this.findViewById(R.id.ll_watch_video);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.ll_watch_video)");
        this.llWatchVideo = (LinearLayout) view;
        view = this.findViewById(R.id.iv_back);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.iv_back)");
        this.ivBack = (ImageView) view;

        this.tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // context is checked only when the continue text is tapped, so a null context
                // fails at that moment and not at construction.
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                BasePopupWindow vipPopup = new VipTwoPopupWindow(context);
                // The VIP popup can be dismissed by any route; when AdManager3 does not report
                // VIP, this popup stays up and the user is back at the three choices.
                vipPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        AdManager3 adManager = AdManager3.getInstance();
                        Intrinsics.checkExpressionValueIsNotNull(adManager, "AdMobManager.getInstance()");
                        // close this popup as well once the user has become VIP
                        if (adManager.isVip()) {
                            AwardTwoPopupwindow.this.dismiss();
                        }
                    }
                });
                vipPopup.showPopupWindow();
            }
        });

        this.llWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // This popup closes only in onClosed, so it remains underneath while the video is
                // showing.
                AdController.getInstance().showRewardedVideo(context, new AdCallback() {
                    @Override
                    public final void onClosed() {
                        AwardTwoPopupwindow.this.dismiss();
                    }
                });
            }
        });

        this.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The popup is closed before the listener is called. A missing listener throws
                // only after dismiss() has run.
                AwardTwoPopupwindow.this.dismiss();
                AwardTwoPopupwindow.this.getIOnClickListener().onAwardTwoClick();
            }
        });
    }

}
