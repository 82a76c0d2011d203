/*
 * Forwards a click on whichever view it is registered with to the prepaid payment activity's
 * onTitleLeftClicked handler, ignoring the view argument.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity_;

public class PrepaidLeftClickListener implements View.OnClickListener {

    public final PaymentInfoPrepaidActivity_ activity;

    public PrepaidLeftClickListener(PaymentInfoPrepaidActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleLeftClicked();
    }
}
