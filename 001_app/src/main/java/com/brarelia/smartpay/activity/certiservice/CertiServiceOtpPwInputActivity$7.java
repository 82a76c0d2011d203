package com.brarelia.smartpay.activity.certiservice;

class CertiServiceOtpPwInputActivity$7 implements Runnable {
    final CertiServiceOtpPwInputActivity activity;

    CertiServiceOtpPwInputActivity$7(CertiServiceOtpPwInputActivity certiServiceOtpPwInputActivity) {
        this.activity = certiServiceOtpPwInputActivity;
    }

    public void run() {
        this.activity.scrollView.fullScroll(130);
    }
}
