package com.brarevia.sdk.nads;

import android.widget.NumberPicker;

/**
 * No-op. The picked value is read only when the date is confirmed.
 */
public class AdManager$27 implements NumberPicker.OnValueChangeListener {

    public AdManager$27(final AdManager manager) {
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }
}
