package com.brarevia.sdk.nads;

import com.brarevia.sdk.nads.manager.NativeManager;

import unnamed.Logger;

public class AdManager$15 implements Runnable {

    public final AdManager manager;

    public AdManager$15(final AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            // Cleared before removal, so the flag is false even when removeNative throws.
            manager.nativeIsShow = false;
            NativeManager.getInstance().removeNative();
        } catch (Exception e) {
            Logger.error("AdsAgent hideNative error", e);
        }
    }
}
