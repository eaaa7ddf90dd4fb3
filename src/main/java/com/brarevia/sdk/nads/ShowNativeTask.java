package com.brarevia.sdk.nads;

import com.brarevia.sdk.nads.manager.NativeManager;

/**
 * When run, asks the NativeManager singleton to show its native ad.
 */
public class ShowNativeTask implements Runnable {
    @Override
    public void run() {
        NativeManager.getInstance().showNative();
    }
}
