/*
 * Dialog button handler that calls stopV3 on the PaymentInfoAuthActivity2 SmartPay object before
 * dismissing the dialog, then finishes the activity with a right-side transition.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

public class ExitStopListener implements DialogInterface.OnClickListener {
    public final PaymentInfoAuthActivity2 activity;

    public ExitStopListener(PaymentInfoAuthActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int option) {
        // Both checks must pass, isAppEsafer true and getSmartPay non-null; otherwise stopV3 is
        // skipped and the exit still goes ahead.
        if (PaymentInfoAuthActivity2.isAppEsafer(activity) && PaymentInfoAuthActivity2.getSmartPay(activity) != null) {
            PaymentInfoAuthActivity2.getSmartPay(activity).stopV3();
        }
        dialog.dismiss();
        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
