package com.brarelia.smartpay.activity.certiservice;

import android.widget.Toast;

import com.brarelia.smartpay.R;

class CertiServiceOtpPwInputActivity$1 implements Runnable {
    final CertiServiceOtpPwInputActivity activity;

    CertiServiceOtpPwInputActivity$1(CertiServiceOtpPwInputActivity certiServiceOtpPwInputActivity) {
        this.activity = certiServiceOtpPwInputActivity;
    }

    public void run() {
        this.activity.mToast = Toast.makeText(this.activity, this.activity.getString(R.string.sc_toast_msg_01_01), 0);
        this.activity.mToast.show();
    }
}
