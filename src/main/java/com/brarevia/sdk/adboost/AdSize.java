/*
 * Banner sizes; BannerAdView uses only the height, multiplied by the screen density.
 */
package com.brarevia.sdk.adboost;

/**
 * House banner sizes, in dp.
 */
public enum AdSize {
    BANNER(320, 50), SMART_BANNER(-1, 50);

    public final int width;
    public final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
