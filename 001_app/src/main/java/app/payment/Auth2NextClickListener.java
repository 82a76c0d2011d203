package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2_;

/**
 * Forwards a click on the next button to the activity's onNextClicked handler.
 */
public class Auth2NextClickListener implements View.OnClickListener {

    public final PaymentInfoAuthActivity2_ activity;

    public Auth2NextClickListener(PaymentInfoAuthActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNextClicked();
    }
}
