package com.brarelia.smartpay.activity.certiservice;

import android.content.DialogInterface;

import app.text.StringDecoder;

class CertiServiceOtpPwInputActivity$3$1 implements DialogInterface.OnClickListener {
    final CertiServiceOtpPwInputActivity$3 parent;

    CertiServiceOtpPwInputActivity$3$1(CertiServiceOtpPwInputActivity$3 certiServiceOtpPwInputActivity$3) {
        this.parent = certiServiceOtpPwInputActivity$3;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (this.parent.activity.nFilter.isNFilterViewVisibility() != 0) {
            this.parent.activity.clearPW();
            this.parent.activity.nFilter.setFieldName(StringDecoder.decode("", '*', '0', '\u0003'));
            this.parent.activity.nFilter.setMaxLength(6);
            this.parent.activity.nFilter.setOnClickListener(new CertiServiceOtpPwInputActivity$3$1$1(this));
        }
    }
}
