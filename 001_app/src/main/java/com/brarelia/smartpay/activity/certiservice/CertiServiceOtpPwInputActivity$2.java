package com.brarelia.smartpay.activity.certiservice;

import android.view.View;

import com.brarelia.smartpay.activity.fido.FidoBase;

class CertiServiceOtpPwInputActivity$2 implements View.OnClickListener {
    final CertiServiceOtpPwInputActivity activity;

    CertiServiceOtpPwInputActivity$2(CertiServiceOtpPwInputActivity certiServiceOtpPwInputActivity) {
        this.activity = certiServiceOtpPwInputActivity;
    }

    public void onClick(View view) {
        if (!CertiServiceOtpPwInputActivity.access$000(this.activity)) {
            CertiServiceOtpPwInputActivity.access$002(this.activity, true);
            if (!this.activity.지문등록결제여부() || FidoBase.mFidoProcChangePwdList.containsKey(CertiServiceOtpPwInputActivity.access$100(this.activity))) {
                this.activity.openKeypad();
            } else {
                this.activity.fidoExcute(CertiServiceOtpPwInputActivity.access$200(this.activity), this.activity.mFidoLCD_단순인증요청);
            }
        }
    }
}
