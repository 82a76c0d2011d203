/*
 * Handles a dialog button press on the payment-info authentication screen: it dismisses the
 * dialog, stops the activity's smartPayEsafer via stopV3 when ee() holds and that object exists,
 * then finishes the activity with a right-slide transition.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class AuthConfirmDialogListener implements DialogInterface.OnClickListener {

    public AuthConfirmDialogListener(PaymentInfoAuthActivity paymentInfoAuthActivity)
    {
        this.activity = paymentInfoAuthActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        if(activity.ee()
        && activity.smartPayEsafer != null) {
            activity.smartPayEsafer.stopV3();
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    public final PaymentInfoAuthActivity activity;
}
