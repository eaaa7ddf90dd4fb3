/*
 * Shows a long toast naming the SDK and the version it should use; Android toasts need a thread
 * with a Looper, such as the main thread.
 */
package com.brarevia.sdk.nads;

import android.widget.Toast;

import unnamed.AdContextHolder;

public final class SdkVersionToastTask implements Runnable {

    public final String version;
    public final String sdkName;
    public SdkVersionToastTask(String sdkName, String version) {
        this.sdkName = sdkName;
        this.version = version;
    }

    @Override
    public void run() {
        // AdContextHolder.context must already be set.
        Toast.makeText(AdContextHolder.context.getApplicationContext(), sdkName + " Ad SDK Version Error! You should use!" + version, Toast.LENGTH_LONG).show();
    }
}
