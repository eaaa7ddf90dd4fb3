/*
 * Runnable that hides the native ad. Any failure during removal is logged rather than thrown.
 */
package com.brarevia.sdk.nads;

import com.brarevia.sdk.nads.manager.NativeManager;

import unnamed.Logger;

public class HideNativeTask implements Runnable {

    public final AdManager manager;

    public HideNativeTask(final AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            // The flag is cleared before removal, so it reads false even if removeNative throws.
            manager.nativeIsShow = false;
            NativeManager.getInstance().removeNative();
        } catch (Exception e) {
            Logger.error("AdsAgent hideNative error", e);
        }
    }
}
