// Stand-in for the Smaato NextGen SDK (unified bidding): banner auto-reload.
package com.smaato.sdk.banner.ad;

public enum AutoReloadInterval {
    DISABLED, DEFAULT
}
