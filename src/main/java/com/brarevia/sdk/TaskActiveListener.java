/*
 * Coin reward callback, kept in SelfAgent.activeListener via SDKAgent.setTaskActivedListener.
 */
package com.brarevia.sdk;

import android.content.Context;

public interface TaskActiveListener {
    void onReward(Context ctx, int coins);
}
