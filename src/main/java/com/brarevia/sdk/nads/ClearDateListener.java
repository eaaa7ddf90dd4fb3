/*
 * Click handler that resets the manager's date text to the "MM/YYYY " placeholder.
 */
package com.brarevia.sdk.nads;

import android.view.View;

public class ClearDateListener implements View.OnClickListener {

    public final AdManager manager;

    public ClearDateListener(final AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        AdManager.getDateTextView(manager).setText("MM/YYYY ");
    }
}
