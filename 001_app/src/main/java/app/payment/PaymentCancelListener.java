/*
 * Dialog button handler for the payment-info screen: when isAppEsafer is true and the smart-pay
 * object exists it calls stopV3, then dismisses the dialog and finishes the screen with no
 * transition set.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class PaymentCancelListener implements DialogInterface.OnClickListener {
    public final PaymentInfoAuthActivity activity;

    public PaymentCancelListener(PaymentInfoAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PaymentInfoAuthActivity.isAppEsafer(activity) && PaymentInfoAuthActivity.getSmartPay(activity) != null) {
            PaymentInfoAuthActivity.getSmartPay(activity).stopV3();
        }
        dialog.dismiss();
        activity.finish();
    }
}
