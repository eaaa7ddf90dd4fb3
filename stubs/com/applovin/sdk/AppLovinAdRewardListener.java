// Stand-in for the AppLovin SDK: reward listener.
package com.applovin.sdk;

import java.util.Map;

/**
 * These stubs call only userRewardVerified.
 */
public interface AppLovinAdRewardListener {
    void userRewardVerified(AppLovinAd ad, Map map);

    void userOverQuota(AppLovinAd ad, Map map);

    void userRewardRejected(AppLovinAd ad, Map map);

    void validationRequestFailed(AppLovinAd ad, int errorCode);

    void userDeclinedToViewAd(AppLovinAd ad);
}
