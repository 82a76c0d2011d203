/*
 * Opens a second date picker, preset from the activity's second year, month and day values,
 * reporting through mDateSetListener2, so both dates are picked independently.
 */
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
        // Month2 must be zero-based, as DatePickerDialog expects, since it is passed unchanged.
        DatePickerDialog dialog1 = new DatePickerDialog(this.activity, this.activity.mDateSetListener2, TmoneyPrepaidGiftActivity.getYear2(this.activity), TmoneyPrepaidGiftActivity.getMonth2(this.activity), TmoneyPrepaidGiftActivity.getDay2(this.activity));
        dialog1.show();
    }
}
