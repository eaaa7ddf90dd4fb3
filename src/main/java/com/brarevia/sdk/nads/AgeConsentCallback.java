/*
 * After age consent finishes, loads the house-ad data and then the ad agent's data. Finally it
 * starts the ad agent on the activity kept by the ConfirmAgeListener that created this callback.
 */
package com.brarevia.sdk.nads;

import com.brarevia.sdk.adboost.SelfAgent;

import unnamed.AdContextHolder;
import unnamed.GdprCallback;
import unnamed.Logger;

public class AgeConsentCallback implements GdprCallback {

    public final ConfirmAgeListener clickListener;
    public AgeConsentCallback(final ConfirmAgeListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCall() {
        if(Logger.isDebug()) {
            Logger.debug("call update data");
        }
        SelfAgent.initData(AdContextHolder.context);
        NGAdsAgent.initData(AdContextHolder.context);
        NGAdsAgent.onCreate(clickListener.activity);

    }
}
