/*
 * Month picker change listener. Its body is empty, so it takes no action on value changes.
 */
package com.brarevia.sdk.nads;

import android.widget.NumberPicker;

public class MonthPickerListener implements NumberPicker.OnValueChangeListener {

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }
}
