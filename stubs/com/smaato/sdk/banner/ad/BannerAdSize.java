// Stand-in for the Smaato NextGen SDK (unified bidding): banner sizes.
package com.smaato.sdk.banner.ad;

public enum BannerAdSize {
    XX_LARGE_320x50
}
