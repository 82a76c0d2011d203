package com.brarelia.smartpay.activity.certiservice;

import com.brarelia.smartpay.R;

import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

import app.payment.BarcodeFormat;
import app.payment.DataReceiver;
import app.text.StringDecoder;

class CertiServiceOtpPwInputActivity$3 implements DataReceiver {
    final CertiServiceOtpPwInputActivity activity;

    CertiServiceOtpPwInputActivity$3(CertiServiceOtpPwInputActivity certiServiceOtpPwInputActivity) {
        this.activity = certiServiceOtpPwInputActivity;
    }

    public void onGetData(BarcodeFormat barcodeFormat, String str) {
        switch (barcodeFormat) {
            case RESULT:
                L.e(StringDecoder.decode("", '\u00b9', '\u000f', '\u0003') + str);
                if (str.startsWith(StringDecoder.decodeInterned("", '\u00b9', '\u0001'))) {
                    this.activity.hideProgressDialog();
                    UIUtil.singleButtonDialog(this.activity, this.activity.getString(R.string.dialog_common_network_error_message), new CertiServiceOtpPwInputActivity$3$1(this));
                    return;
                } else if (!StringDecoder.decode("", '\u00d3', '%', '\u0001').equals(this.activity.mCSDataVO.getTypeCode()) && !StringDecoder.decode("", '\u001f', '\u00e1', '\u0002').equals(this.activity.mCSDataVO.getTypeCode())) {
                    CertiServiceOtpPwInputActivity.access$700(this.activity, str);
                    return;
                } else {
                    CertiServiceOtpPwInputActivity.access$600(this.activity, str);
                    return;
                }
            default:
                return;
        }
    }
}
