/*
 * Cancel-button handler for a dialog over PaymentInfoAuthActivity: it may stop the SmartPay
 * session, then closes the dialog and finishes the screen.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class AuthCancelListener implements DialogInterface.OnClickListener {
    public final PaymentInfoAuthActivity activity;

    public AuthCancelListener(PaymentInfoAuthActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // stopV3 runs only when isAppEsafer is true and getSmartPay returns non-null, so a missing
        // session is simply skipped.
        if (PaymentInfoAuthActivity.isAppEsafer(activity) && PaymentInfoAuthActivity.getSmartPay(activity) != null) {
            PaymentInfoAuthActivity.getSmartPay(activity).stopV3();
        }
        dialog.cancel();
        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
