package com.brarevia.sdk.nads;

import android.widget.Toast;

import unnamed.AdContextHolder;

/**
 * Shows a long toast with the SDK name and the expected version.
 */
public final class SdkVersionToastTask implements Runnable {

    public final String version;
    public final String sdkName;
    public SdkVersionToastTask(String s, String s1) {
        sdkName = s;
        version = s1;
    }

    @Override
    public void run() {
        // Duration 1 is Toast.LENGTH_LONG. AdContextHolder.context must already be set.
        Toast.makeText(AdContextHolder.context.getApplicationContext(), sdkName + " Ad SDK Version Error! You should use!" + version, 1).show();
    }
}
