/*
 * Closes the payment-info authentication screen from a dialog button, with the same steps as the
 * confirm listener except that smartPayEsafer is stopped before the dialog is dismissed.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class AuthDialogClickListener implements DialogInterface.OnClickListener {

    public AuthDialogClickListener(PaymentInfoAuthActivity paymentInfoAuthActivity)
    {
        this.activity = paymentInfoAuthActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // stopV3 runs only when ee() is true and smartPayEsafer is set, so a missing instance is
        // skipped.
        if(activity.ee()
        && activity.smartPayEsafer != null) {
            activity.smartPayEsafer.stopV3();
        }
        dialog.dismiss();
        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);

    }

    public final PaymentInfoAuthActivity activity;
}
