/*
 * Closes the dialog and the payment authorization screen behind it, first calling stopV3 on the
 * activity's SmartPay object when isAppEsafer holds for that activity.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class AuthDialogConfirmListener implements DialogInterface.OnClickListener {

    public final PaymentInfoAuthActivity activity;

    public AuthDialogConfirmListener(PaymentInfoAuthActivity paymentInfoAuthActivity) {
        this.activity = paymentInfoAuthActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // stopV3 runs only when the flag is set and getSmartPay returns non-null, so a missing
        // object just skips the stop.
        if (PaymentInfoAuthActivity.isAppEsafer(this.activity) && PaymentInfoAuthActivity.getSmartPay(this.activity) != null) {
            PaymentInfoAuthActivity.getSmartPay(this.activity).stopV3();
        }
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
