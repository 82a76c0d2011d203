/*
 * Dialog button handler that dismisses the dialog, stops the activity's SmartPay object when
 * allowed, and closes the PaymentInfoAuthActivity with a slide animation.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class ActivityOneExitListener implements DialogInterface.OnClickListener {
    public final PaymentInfoAuthActivity activity;

    public ActivityOneExitListener(PaymentInfoAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        // getSmartPay is called twice, and only the first result is null-checked before stopV3 is
        // called on the second.
        if (PaymentInfoAuthActivity.isAppEsafer(activity) && PaymentInfoAuthActivity.getSmartPay(activity) != null) {
            PaymentInfoAuthActivity.getSmartPay(activity).stopV3();
        }

        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
