/*
 * Dialog button handler for PaymentInfoAuthActivity2 that stops the V3 service when isAppEsafer
 * holds and a SmartPay instance exists, dismisses the dialog, then finishes the activity with the
 * right-slide transition.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

public class AuthDialogConfirmListener2 implements DialogInterface.OnClickListener {
    public final PaymentInfoAuthActivity2 activity;

    public AuthDialogConfirmListener2(PaymentInfoAuthActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PaymentInfoAuthActivity2.isAppEsafer(this.activity) && PaymentInfoAuthActivity2.getSmartPay(this.activity) != null) {
            PaymentInfoAuthActivity2.getSmartPay(this.activity).stopV3();
        }
        // Dismiss rather than cancel, so no cancel listener on the dialog fires.
        dialog.dismiss();
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
