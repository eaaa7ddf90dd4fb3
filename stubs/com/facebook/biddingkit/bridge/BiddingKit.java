// Stand-in for Facebook BiddingKit: library initialisation and debug switch (accepted; nothing to set up here).
package com.facebook.biddingkit.bridge;

import android.content.Context;

public class BiddingKit {
    public static void init(Context appContext) {
    }

    public static void setDebugBuild(boolean debug) {
    }
}
