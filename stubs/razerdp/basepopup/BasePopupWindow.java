// Stand-in for BasePopup's razerdp.basepopup.BasePopupWindow (popup base class): a real
// android.widget.PopupWindow over the whole window, the content placed by gravity on a dimmed mask.
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    /** Told when the popup has closed. */
    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private final Context context;
    private final FrameLayout maskView;
    private final View contentView;
    private final PopupWindow popupWindow;
    private OnDismissListener onDismissListener;
    private int popupGravity = android.view.Gravity.CENTER;
    private boolean fadeEnable = true;
    private boolean outSideDismiss = true;
    private boolean backPressEnable = true;
    private boolean dismissing = false;

    public BasePopupWindow(Context context) {
        this.context = context;
        maskView = new FrameLayout(context);
        maskView.setBackground(new ColorDrawable(0x8f000000));
        contentView = onCreateContentView();
        contentView.setClickable(true);
        // The size the layout gives its root stays; the gravity places it on the mask.
        FrameLayout.LayoutParams params = contentView.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) contentView.getLayoutParams()
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = popupGravity;
        maskView.addView(contentView, params);
        // A tap on the mask is a touch outside the content.
        maskView.setOnClickListener(v -> onOutSideTouch());
        popupWindow = new PopupWindowProxy(maskView);
        popupWindow.setOnDismissListener(() -> {
            dismissing = false;
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
    }

    public abstract View onCreateContentView();

    public Animator onCreateShowAnimator() {
        return null;
    }

    public Animator onCreateDismissAnimator() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, maskView, false);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public View getDisplayAnimateView() {
        return contentView;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = gravity;
        return this;
    }

    /** Whether the dimmed mask fades in and out with the popup. */
    public BasePopupWindow setPopupFadeEnable(boolean enable) {
        fadeEnable = enable;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean enable) {
        outSideDismiss = enable;
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean enable) {
        backPressEnable = enable;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    /** Back key while showing: closes the popup when back press is enabled; true = handled. */
    public boolean onBackPressed() {
        if (backPressEnable) {
            dismiss();
            return true;
        }
        return false;
    }

    /** Touch on the mask: closes the popup when outside dismiss is enabled; true = handled. */
    public boolean onOutSideTouch() {
        if (outSideDismiss) {
            dismiss();
            return true;
        }
        return false;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void showPopupWindow() {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) return;
        View anchor = activity.getWindow().getDecorView();
        popupWindow.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, 0, 0);
        if (fadeEnable) {
            maskView.setAlpha(0f);
            maskView.animate().alpha(1f).setDuration(300L).start();
        }
        Animator animator = onCreateShowAnimator();
        if (animator != null) animator.start();
    }

    /** Plays the dismiss animator (if any), then closes the window. */
    public void dismiss() {
        if (!popupWindow.isShowing() || dismissing) return;
        dismissing = true;
        Animator animator = onCreateDismissAnimator();
        if (fadeEnable) maskView.animate().alpha(0f).setDuration(300L).start();
        if (animator == null) {
            popupWindow.dismiss();
            return;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                popupWindow.dismiss();
            }
        });
        animator.start();
    }

    /**
     * The window, focused so that it gets the back key. PopupWindow closes itself on back; here
     * back goes to onBackPressed instead, and only dismiss() really closes the window.
     */
    private final class PopupWindowProxy extends PopupWindow {
        PopupWindowProxy(View contentView) {
            super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }

        @Override
        public void dismiss() {
            if (dismissing) {
                super.dismiss();
            } else {
                onBackPressed();
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
