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
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, activity.mDateSetListener, TmoneyPrepaidGiftActivity.access$000(activity), activity.mMonth, TmoneyPrepaidGiftActivity.access$200(activity));
        datePickerDialog.show();
    }
}
