package com.brarelia.smartpay.activity.certiservice;

class CertiServiceOtpPwInputActivity$8 implements Runnable {
    final CertiServiceOtpPwInputActivity activity;

    CertiServiceOtpPwInputActivity$8(CertiServiceOtpPwInputActivity certiServiceOtpPwInputActivity) {
        this.activity = certiServiceOtpPwInputActivity;
    }

    public void run() {
        this.activity.reqGetTzotpOpin();
    }
}
