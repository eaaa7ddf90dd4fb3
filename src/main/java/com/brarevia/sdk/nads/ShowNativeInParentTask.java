/*
 * Captures a parent view, child index and placement at construction and passes them unchanged to
 * NativeManager on run, which adds a full-width, wrap-content frame at that index and stores all
 * three for a later redisplay.
 */
package com.brarevia.sdk.nads;

import android.view.ViewGroup;

import com.brarevia.sdk.nads.manager.NativeManager;

/**
 * Shows a native ad inside parent at viewPosition for the given placement.
 */
public class ShowNativeInParentTask implements Runnable {

    public final String placementId;
    public final ViewGroup parent;
    public final int viewPosition;

    public ShowNativeInParentTask(ViewGroup parent, int viewPosition, String placementId) {
        this.parent = parent;
        this.viewPosition = viewPosition;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        NativeManager.getInstance().showNative(parent, viewPosition, placementId);
    }
}
