package com.brarelia.smartpay.activity.certiservice;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

class CertiServiceOtpPwInputActivity$4 implements NFilterOnClickListener {
    final CertiServiceOtpPwInputActivity activity;

    CertiServiceOtpPwInputActivity$4(CertiServiceOtpPwInputActivity certiServiceOtpPwInputActivity) {
        this.activity = certiServiceOtpPwInputActivity;
    }

    public void onNFilterClick(NFilterTO nFilterTO) {
        this.activity.nFilterResult(nFilterTO);
    }
}
