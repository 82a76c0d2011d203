package app.payment;


import app.text.StringDecoder;
import android.view.View;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.tmoney.TmoneyPaymentProcessResultActivity;

public class FanclubAgreeClickListener implements View.OnClickListener {
    public final TmoneyPaymentProcessResultActivity activity;

    public FanclubAgreeClickListener(TmoneyPaymentProcessResultActivity tmoneyPaymentProcessResultActivity) {
        this.activity = tmoneyPaymentProcessResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String fanclubAgree = SHSmartPay.mpd.getFanclubAgree();
        if (fanclubAgree.length() > 0 && StringDecoder.decode("", ']', ';', '\u0003').equals(fanclubAgree)) {
            if (this.activity.fanClubAgreeView.isAgree()) {
                if (!this.activity.fanClubAgreeView.checkEssential()) {
                    TmoneyPaymentProcessResultActivity.proceedAfterAgree(this.activity);
                    return;
                }
                return;
            }
            this.activity.onBackPressed();
            return;
        }
        this.activity.onBackPressed();
    }
}
