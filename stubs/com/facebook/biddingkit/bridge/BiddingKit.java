// Stand-in for Facebook BiddingKit: library initialisation.
package com.facebook.biddingkit.bridge;

import android.content.Context;

public class BiddingKit {
    public static Context context;
    public static boolean debugBuild;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void setDebugBuild(boolean debug) {
        debugBuild = debug;
    }
}
