// Stand-in for Facebook Audience Network: the bidder token sent with a bid request.
package com.facebook.ads;

import android.content.Context;
import android.provider.Settings;

public class BidderTokenProvider {
    public static String getBidderToken(Context context) {
        return "fan:" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
