/*
 * One lazily created instance holds at most one native frame. Both public show methods go through
 * place, which first removes the previous frame and stores the parent, index, layout params and
 * placement. Then, if AdManager has a native adapter, it adds a new frame and lets the adapter
 * bind into it. The stored values let the no-argument showNative redisplay at the same spot.
 */
package com.brarevia.sdk.nads.manager;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarevia.sdk.nads.AdManager;
import com.brarevia.sdk.nads.ad.NativeAdAdapter;

/**
 * Places the loaded native ad in a frame, either at a position of the activity or inside a
 * parent view.
 */
public final class NativeManager {
    public static NativeManager instance;

    public FrameLayout layout;
    public ViewGroup parent;
    public ViewGroup.LayoutParams params;
    /**
     * -1 is the index ViewGroup.addView treats as appending after the last child.
     */
    public int viewPosition = -1;
    public String placementId;

    public static NativeManager getInstance() {
        if (instance == null) {
            instance = new NativeManager();
        }
        return instance;
    }

    public void showNative(Activity activity, int x, int y, int width, int height, String placementId) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.leftMargin = x;
        lp.topMargin = y;
        // The position is set through margins inside the content view, and index -1 adds the frame
        // after the existing children.
        place(activity.findViewById(android.R.id.content), -1, lp, placementId);
    }

    public void showNative(ViewGroup parent, int viewPosition, String placementId) {
        place(parent, viewPosition, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), placementId);
    }

    public void showNative() {
        if (parent != null) {
            place(parent, viewPosition, params, placementId);
        }
    }

    public void place(ViewGroup parent, int viewPosition, ViewGroup.LayoutParams params, String placementId) {
        // Removing first keeps only one frame. The settings are saved even when no adapter is
        // ready, so a later showNative() can retry.
        removeNative();
        this.parent = parent;
        this.viewPosition = viewPosition;
        this.params = params;
        this.placementId = placementId;
        NativeAdAdapter adapter = AdManager.getInstance().getNativeAdapter();
        if (adapter == null) {
            return;
        }
        layout = new FrameLayout(parent.getContext());
        parent.addView(layout, viewPosition, params);
        // The adapter gets the frame before bindView, since it binds into adLayout.
        adapter.adLayout = layout;
        adapter.bindView(placementId);
    }

    public void removeNative() {
        if (layout != null && layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        layout = null;
    }
}
