// Stand-in for the AppLovin SDK: banner display errors.
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
    UNSPECIFIED
}
