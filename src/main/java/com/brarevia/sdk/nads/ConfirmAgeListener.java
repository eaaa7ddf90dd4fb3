/*
 * Click handler for the age dialog's confirm button. It proceeds only once a birth date has been
 * picked.
 */
package com.brarevia.sdk.nads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.brarevia.sdk.adboost.SelfAgent;

import unnamed.AdContextHolder;
import unnamed.ConsentManager;
import unnamed.AppConfig;

public class ConfirmAgeListener implements View.OnClickListener {

    public final AdManager manager;

    public final Activity activity;
    public final Dialog dialog;
    public ConfirmAgeListener(final AdManager manager, Dialog dialog, Activity activity) {
        this.manager = manager;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The "MM/YYYY " placeholder means no date yet, and the click does nothing. Otherwise the
        // age-policy flag is stored as false, the manager's children flag goes to ConsentManager,
        // and consent starts with a callback that loads ad data when it finishes.
        if(!"MM/YYYY ".equals(AdManager.getDateTextView(manager).getText())) {
            dialog.dismiss();
            AppConfig.agePolicy = false;
            AdContextHolder.storage.putBoolean("age_policy", AppConfig.agePolicy);
            ConsentManager.setAgreeChildren(AdManager.getAgreeChildren(manager));
            ConsentManager.startConsent(activity, new AgeConsentCallback(this));
            SelfAgent.onCreate(activity);
        }
    }

}
