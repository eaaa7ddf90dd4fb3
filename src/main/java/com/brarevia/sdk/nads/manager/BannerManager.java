/*
 * A lazily created single instance keeps the last requested activity, gravity and width ratio, so
 * the no-argument showBanner can retry later with the same settings. Each attempt asks AdManager
 * for a banner adapter. Without a view it only sets pending; otherwise it moves the view into a
 * fresh frame at the top or bottom of android.R.id.content and reports onAdShow. removeBanner
 * undoes this and reports onAdClosed to the adapter that was shown.
 */
package com.brarevia.sdk.nads.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarevia.sdk.nads.AdManager;
import com.brarevia.sdk.nads.ad.BannerAdAdapter;
import com.brarevia.sdk.nads.ad.facebook.FacebookBanner;

/**
 * Puts the best loaded banner at the top or bottom of the activity's content.
 */
public final class BannerManager {
    public static BannerManager instance;

    public Activity activity;
    public int position = Gravity.BOTTOM;
    public float ratio = 1f;
    public FrameLayout container;
    public BannerAdAdapter shownAdapter;
    /** The app asked for a banner and none has been hidden since. */
    public boolean wanted;
    /** A banner was asked for while none was loaded. */
    public boolean pending;
    public boolean showing;

    public static BannerManager getInstance() {
        if (instance == null) {
            instance = new BannerManager();
        }
        return instance;
    }

    public void showBanner(Activity activity, int position) {
        showBanner(activity, position, 1f);
    }

    /** ratio: the banner's width as a share of the screen width. */
    public void showBanner(Activity activity, int position, float ratio) {
        this.activity = activity;
        this.position = position;
        this.ratio = ratio;
        wanted = true;
        showBanner();
    }

    public void showBanner() {
        // showing blocks a second banner until removeBanner clears it.
        if (activity == null || activity.isFinishing() || showing) {
            return;
        }
        BannerAdAdapter adapter = AdManager.getInstance().getBannerAdapter();
        View view = adapter == null ? null : adapter.getBannerView();
        if (view == null) {
            pending = true;
            return;
        }
        pending = false;
        // A view can have only one parent, so it is detached from any earlier container before
        // being added again.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        container = new FrameLayout(activity);
        // A ratio of 1 or more fills the width. For example, a ratio of 0.5 on a 1080-pixel-wide
        // screen gives 540 pixels.
        int width = ratio >= 1f ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (activity.getResources().getDisplayMetrics().widthPixels * ratio);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT,
                (position & Gravity.VERTICAL_GRAVITY_MASK) | Gravity.CENTER_HORIZONTAL);
        container.addView(view);
        content.addView(container, params);
        shownAdapter = adapter;
        showing = true;
        adapter.adsListener.onAdShow(adapter.getAdData());
        if (adapter instanceof FacebookBanner) {
            ((FacebookBanner) adapter).loadAdBanner();
        }
    }

    public void removeBanner() {
        wanted = false;
        pending = false;
        // The frame is detached only if it is still attached. In every case it is dropped and the
        // showing flag is reset.
        if (container != null && container.getParent() instanceof ViewGroup) {
            container.removeAllViews();
            ((ViewGroup) container.getParent()).removeView(container);
        }
        container = null;
        showing = false;
        if (shownAdapter != null) {
            // shownAdapter is cleared before onAdClosed, so a callback that calls removeBanner
            // again does not report the close twice.
            BannerAdAdapter adapter = shownAdapter;
            shownAdapter = null;
            adapter.adsListener.onAdClosed(adapter.getAdData());
        }
    }
}
