package com.brarevia.sdk.nads;

import com.brarevia.sdk.nads.manager.NativeManager;

/**
 * Shows the native ad again without a new position or placement.
 */
public class AdManager$16 implements Runnable {
    public AdManager$16(final AdManager manager) {
    }

    @Override
    public void run() {
        NativeManager.getInstance().showNative();
    }
}
