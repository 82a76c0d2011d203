package com.brarelia.smartpay.activity.certiservice;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewMainActivity;

import kr.co.dorrivio.smartpay.api.response.certiservice.MrtCtsTzotpResponse;
import kr.co.dorrivio.smartpay.common.UIUtil;

import app.payment.ResultCallback3;

class CertiServiceOtpPwInputActivity$11 implements ResultCallback3 {
    final CertiServiceOtpPwInputActivity activity;

    CertiServiceOtpPwInputActivity$11(CertiServiceOtpPwInputActivity certiServiceOtpPwInputActivity) {
        this.activity = certiServiceOtpPwInputActivity;
    }

    public void onCallback(MrtCtsTzotpResponse tCheckPasswordResponse) {
        this.activity.hideProgressDialog();
        if (tCheckPasswordResponse == null) {
            String str = this.activity.getString(R.string.dialog_common_network_error_message);
            UIUtil.singleButtonDialog(this.activity, str);
            return;
        }
        String value;
        if (tCheckPasswordResponse.getResultCode() == 0) {
            this.activity.startPOCompleteAct();
        } else if (tCheckPasswordResponse.getResultCode() == 4001) {
            this.activity.showError4001Dialog(117);
        } else if (tCheckPasswordResponse.getResultCode() == 4201) {
            value = tCheckPasswordResponse.getErrCntToday();
            int parseInt = Integer.valueOf(value).intValue();
            int parseInt2 = Integer.valueOf(tCheckPasswordResponse.getErrCnt()).intValue();
            if (parseInt2 == 3 || parseInt == 5) {
                CertiServiceOtpPwInputActivity.access$1700(this.activity, NewMainActivity.class.getSimpleName(), true);
            } else {
                CertiServiceOtpPwInputActivity.access$1500(this.activity, tCheckPasswordResponse.getResultMsg(), parseInt, parseInt2);
            }
        } else if (tCheckPasswordResponse.getResultCode() == 7101) {
            CertiServiceOtpPwInputActivity.access$1800(this.activity, NewMainActivity.class.getSimpleName(), true);
        } else if (tCheckPasswordResponse.getResultCode() == 7102) {
            this.activity.errorProcess_7102(NewMainActivity.class.getSimpleName(), true);
        } else if (tCheckPasswordResponse.getResultCode() == 8201) {
            CertiServiceOtpPwInputActivity.access$1100(this.activity, tCheckPasswordResponse.getMrtFailCount());
        } else if (tCheckPasswordResponse.getResultCode() == 8202) {
            this.activity.showError8202Dialog();
        } else {
            value = tCheckPasswordResponse.getResultMsg();
            UIUtil.singleButtonDialog(this.activity, value);
        }
    }
}
