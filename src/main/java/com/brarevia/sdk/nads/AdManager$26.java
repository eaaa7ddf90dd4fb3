package com.brarevia.sdk.nads;

import android.view.View;

public class AdManager$26 implements View.OnClickListener {

    public final AdManager manager;

    public AdManager$26(final AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        // Resets the text to the placeholder, so confirm ignores clicks until a date is picked
        // again.
        AdManager.getDateTextView(manager).setText("MM/YYYY ");
    }
}
