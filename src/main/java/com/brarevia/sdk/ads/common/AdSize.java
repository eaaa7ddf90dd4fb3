/*
 * Reads the display metrics at init and keeps the density and a banner width class in static
 * fields; until init runs they hold 1 and the 320 class.
 */
package com.brarevia.sdk.ads.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen density and the banner size class of the device.
 */
public final class AdSize {
    public enum AdSizeUnit {
        ADSIZE_UNIT_320, ADSIZE_UNIT_468, ADSIZE_UNIT_728
    }

    public static float density = 1f;
    public static AdSizeUnit adSize = AdSizeUnit.ADSIZE_UNIT_320;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        float widthDp = metrics.widthPixels / density;
        // Width in dp picks the largest class it fits: 1080 px at density 2.625 is about 411 dp,
        // giving 320; 1536 px at density 2 is 768 dp, giving 728.
        adSize = widthDp >= 728 ? AdSizeUnit.ADSIZE_UNIT_728 : widthDp >= 468 ? AdSizeUnit.ADSIZE_UNIT_468 : AdSizeUnit.ADSIZE_UNIT_320;
    }
}
