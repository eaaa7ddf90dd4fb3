// Stand-in for the Smaato NextGen SDK (unified bidding): banner sizes of a prebid.
package com.smaato.sdk.ub;

public enum UBBannerSize {
    XX_LARGE_320x50
}
