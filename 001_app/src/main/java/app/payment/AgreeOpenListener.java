package app.payment;

import com.brarelia.smartpay.activity.PaymentProcessResultActivity;
import com.brarelia.smartpay.renewal.view.FanClubAgreeView;

import app.text.StringDecoder;

public class AgreeOpenListener implements FanClubAgreeView.OnOpenAgreeListener {
    public final PaymentProcessResultActivity activity;

    public AgreeOpenListener(PaymentProcessResultActivity paymentProcessResultActivity) {
        this.activity = paymentProcessResultActivity;
    }

    @Override
    public void onOpenAgree(boolean isOpen) {
        if (isOpen) {
            this.activity.scrollView.postDelayed(new ScrollToBottomRunnable(this), 200);
            this.activity.btnNext.setText(StringDecoder.transformInterned("", '\u008a', '\u0005'));
            return;
        }
        this.activity.btnNext.setText(StringDecoder.transformInterned("", '\u00e3', '\u0002'));
    }
}
