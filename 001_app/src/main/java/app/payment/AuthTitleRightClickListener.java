/*
 * View click handler that forwards every click to the activity's onTitleRightClicked(), whichever
 * view raised it.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity_;

public class AuthTitleRightClickListener implements View.OnClickListener {
    public final PaymentInfoAuthActivity_ activity;

    public AuthTitleRightClickListener(PaymentInfoAuthActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onTitleRightClicked();
    }
}
