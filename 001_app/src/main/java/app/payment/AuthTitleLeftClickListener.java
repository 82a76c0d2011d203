/*
 * Routes a click on the view it is attached to into the held authentication activity's
 * onTitleLeftClicked handler, ignoring the clicked view.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity_;

public class AuthTitleLeftClickListener implements View.OnClickListener {

    public final PaymentInfoAuthActivity_ activity;

    public AuthTitleLeftClickListener(PaymentInfoAuthActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleLeftClicked();
    }

}
