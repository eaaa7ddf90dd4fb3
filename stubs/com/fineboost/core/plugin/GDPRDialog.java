// Stand-in for the maker's consent dialog (fineboost GDPRDialog): asks the user to agree or not and hands the choice to ConsentManager.
package com.fineboost.core.plugin;

import android.app.Activity;
import android.app.AlertDialog;

import unnamed.ConsentManager;

public class GDPRDialog {
    private final Activity activity;

    public GDPRDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("We use your data to show personalised ads. Do you agree?")
                .setPositiveButton("Agree", (d, w) -> ConsentManager.setPolicyAgreed(true))
                .setNegativeButton("Disagree", (d, w) -> ConsentManager.setPolicyAgreed(false))
                .setCancelable(false)
                .show();
    }
}
