package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity_;

/**
 * Forwards a click on the next button to the activity's onNextClicked handler.
 */
public class AuthNextClickListener implements View.OnClickListener {

    public final PaymentInfoAuthActivity_ activity;

    public AuthNextClickListener(PaymentInfoAuthActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNextClicked();
    }
}
