package com.brarelia.smartpay.activity.tmoney;

import android.app.DatePickerDialog;

public class ShowSecondDatePickerRunnable implements Runnable {
    public final TmoneyPrepaidGiftActivity activity;

    public ShowSecondDatePickerRunnable(TmoneyPrepaidGiftActivity activity)
    {
    	this.activity = activity;
    }

    @Override
    public void run() {
        DatePickerDialog dialog1 = new DatePickerDialog(this.activity, this.activity.mDateSetListener2, TmoneyPrepaidGiftActivity.access$300(this.activity), TmoneyPrepaidGiftActivity.access$400(this.activity), TmoneyPrepaidGiftActivity.access$500(this.activity));
        dialog1.show();
    }
}
