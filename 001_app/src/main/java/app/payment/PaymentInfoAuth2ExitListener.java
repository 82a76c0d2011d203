/*
 * Dialog click listener that closes the second payment-authentication screen: it dismisses the
 * dialog, stops any SmartPay session, then finishes the activity with a slide-out animation.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

public class PaymentInfoAuth2ExitListener implements DialogInterface.OnClickListener {
    public final PaymentInfoAuthActivity2 activity;

    public PaymentInfoAuth2ExitListener(PaymentInfoAuthActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // stopV3 is called only when isAppEsafer is true and getSmartPay yields an instance;
        // otherwise the screen just closes.
        if ((PaymentInfoAuthActivity2.isAppEsafer(activity)) && (PaymentInfoAuthActivity2.getSmartPay(activity) != null)) {
            PaymentInfoAuthActivity2.getSmartPay(activity).stopV3();
        }
        this.activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
