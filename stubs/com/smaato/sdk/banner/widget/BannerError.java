// Stand-in for the Smaato NextGen SDK (unified bidding): banner errors.
package com.smaato.sdk.banner.widget;

public enum BannerError {
    NO_AD_AVAILABLE, INVALID_REQUEST, NETWORK_ERROR
}
