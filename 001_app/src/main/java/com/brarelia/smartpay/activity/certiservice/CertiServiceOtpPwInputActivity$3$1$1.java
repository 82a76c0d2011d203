package com.brarelia.smartpay.activity.certiservice;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

class CertiServiceOtpPwInputActivity$3$1$1 implements NFilterOnClickListener {
    final CertiServiceOtpPwInputActivity$3$1 parent;

    CertiServiceOtpPwInputActivity$3$1$1(CertiServiceOtpPwInputActivity$3$1 certiServiceOtpPwInputActivity$3$1) {
        this.parent = certiServiceOtpPwInputActivity$3$1;
    }

    public void onNFilterClick(NFilterTO nFilterTO) {
        this.parent.parent.activity.nFilterResult(nFilterTO);
    }
}
