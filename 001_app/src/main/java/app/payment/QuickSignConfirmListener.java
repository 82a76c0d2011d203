/*
 * Forwards a click on its view to the quick-sign activity's onConfirm method; the view argument is
 * unused.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentQuickSignActivity_;

public class QuickSignConfirmListener implements View.OnClickListener {

    public final PaymentQuickSignActivity_ activity;

    public QuickSignConfirmListener(final PaymentQuickSignActivity_ activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onConfirm();
    }
}
