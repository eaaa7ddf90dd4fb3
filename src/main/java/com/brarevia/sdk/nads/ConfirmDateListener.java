/*
 * Confirms the month and year picked in the date dialog. It shows the chosen date and stores the
 * derived age on the manager.
 */
package com.brarevia.sdk.nads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Toast;

public class ConfirmDateListener implements View.OnClickListener {

    public final AdManager manager;
    public final Button confirmButton;
    public final NumberPicker monthPicker;
    public final NumberPicker yearPicker;
    public final Activity activity;
    public final Dialog dialog;

    public ConfirmDateListener(final AdManager manager, NumberPicker yearPicker,
                    NumberPicker monthPicker, Activity activity, Button confirmButton, Dialog dialog) {
        this.manager = manager;
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
        this.activity = activity;
        this.confirmButton = confirmButton;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        // Picker values are 1-based positions in the manager's lists: a year value of 3 reads list
        // index 2.
        String yearStr = AdManager.getYearList(manager).get(year-1);
        String monthStr = AdManager.getMonthList(manager).get(month-1);
        //选中了无效数据
        if (year == 96 || month == 6) {
            Toast.makeText(activity, " Year or month cannot be empty ！", Toast.LENGTH_SHORT).show();
        } else {
            confirmButton.setEnabled(true);
            int pickedYear = Integer.parseInt(yearStr);
            int pickedMonth = Integer.parseInt(monthStr);
            if (AdManager.getDateTextView(manager) != null) {
                AdManager.getDateTextView(manager).setText(AdManager.getTimeOfYMD(pickedYear, pickedMonth) + " ");

                // The age is computed from day 13 of the picked month. A pick of year Y and month
                // M builds the string "Y-M-13".
                int age = AdManager.getAgeFromBirthTime(AdManager.converToDate(pickedYear +
                        "-" + pickedMonth + "-" + 13));
                AdManager.setAge(manager, age);
            }
            dialog.dismiss();
        }
    }
}
