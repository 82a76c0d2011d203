/*
 * Dismisses the dialog, then finishes the quick sign payment activity with the right-in/right-out
 * transition, whichever button was pressed.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentQuickSignActivity;

public class QuickSignExitListener
        implements DialogInterface.OnClickListener {
    public final PaymentQuickSignActivity activity;

    public QuickSignExitListener(PaymentQuickSignActivity paymentQuickSignActivity) {
        this.activity = paymentQuickSignActivity;
    }

    @Override
    public void onClick(DialogInterface view, int button) {
        view.dismiss();
        this.activity.finish();
        // Called right after finish, so this exit uses these animations instead of the default
        // ones.
        this.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
