/*
 * Forwards every broadcast it receives to one optional listener and ignores the intent's contents.
 * If no listener is set, the broadcast is dropped.
 */
package com.belrivio.me.googlepay.payUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {

    public BroadcastListener listener;

    public interface BroadcastListener {
        void onBroadcast();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onBroadcast();
        }
    }
}
