package com.brarelia.smartpay.activity.certiservice;

import android.content.DialogInterface;

class CertiServiceOtpPwInputActivity$13 implements DialogInterface.OnClickListener {
    final CertiServiceOtpPwInputActivity activity;

    CertiServiceOtpPwInputActivity$13(CertiServiceOtpPwInputActivity certiServiceOtpPwInputActivity) {
        this.activity = certiServiceOtpPwInputActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.errorIntentData(8201);
    }
}
