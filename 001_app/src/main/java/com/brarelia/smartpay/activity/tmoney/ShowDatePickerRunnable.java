/*
 * Opens a date picker preset to the activity's stored year, month and day, and reports the chosen
 * date through the activity's first date-set listener.
 */
package com.brarelia.smartpay.activity.tmoney;

import android.app.DatePickerDialog;

public class ShowDatePickerRunnable implements Runnable {
    public final TmoneyPrepaidGiftActivity activity;

    public ShowDatePickerRunnable(TmoneyPrepaidGiftActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The month goes in unchanged, so mMonth must be zero-based, as DatePickerDialog expects.
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, activity.mDateSetListener, TmoneyPrepaidGiftActivity.getYear(activity), activity.mMonth, TmoneyPrepaidGiftActivity.getDay(activity));
        datePickerDialog.show();
    }
}
