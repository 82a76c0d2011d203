/*
 * Routes a click on the attached view into the held one-click auth activity's onTitleLeftClicked
 * handler, without using the clicked view.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentOneClickAuth_;

public class OneClickLeftClickListener implements  View.OnClickListener  {

    public final PaymentOneClickAuth_ activity;

    public OneClickLeftClickListener(PaymentOneClickAuth_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleLeftClicked();
    }
}
