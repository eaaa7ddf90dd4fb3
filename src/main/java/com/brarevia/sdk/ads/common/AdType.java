/*
 * Hash codes of the ad type names, the same keys AdManager derives with type.hashCode().
 */
package com.brarevia.sdk.ads.common;

public final class AdType {
    public static final int TYPE_BANNER_HASH = "banner".hashCode();
    public static final int TYPE_INTERSTITIAL_HASH = "interstitial".hashCode();
    public static final int TYPE_VIDEO_HASH = "video".hashCode();
}
