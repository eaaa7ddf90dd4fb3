/*
 * Click handler that opens the manager's birth-date dialog on the stored activity.
 */
package com.brarevia.sdk.nads;

import android.app.Activity;
import android.view.View;

public class OpenDateDialogListener implements View.OnClickListener {

    public final AdManager manager;
    public final Activity activity;

    public OpenDateDialogListener(final AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        manager.showDateDialog(activity);
    }

}
