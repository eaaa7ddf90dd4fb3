/*
 * Keeps an activity, a placement id and a rectangle given by x, y, width and height. When run, it
 * asks the NativeManager singleton to show that placement's native ad in that rectangle.
 */
package com.brarevia.sdk.nads;

import android.app.Activity;

import com.brarevia.sdk.nads.manager.NativeManager;

public class ShowNativeAtPositionTask implements Runnable {

    public final String placementId;
    public final Activity activity;
    public final int posX;
    public final int posY;
    public final int width;
    public final int height;

    public ShowNativeAtPositionTask(Activity activity, int x, int y, int width, int height, String placementId) {
        this.activity = activity;
        posX = x;
        posY = y;
        this.width = width;
        this.height = height;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        NativeManager.getInstance().showNative(activity, posX, posY, width, height, placementId);
    }
}
