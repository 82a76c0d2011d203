/*
 * Dialog button handler for PaymentInfoAuthActivity2 that calls stopV3 when isAppEsafer is true
 * and a SmartPay object exists, then dismisses the dialog and finishes the activity.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final PaymentInfoAuthActivity2 activityHolder;

    public ExitConfirmListener(PaymentInfoAuthActivity2 holder) {
        this.activityHolder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PaymentInfoAuthActivity2 activity = activityHolder;
        if (PaymentInfoAuthActivity2.isAppEsafer(activity) && PaymentInfoAuthActivity2.getSmartPay(activity) != null) {
            PaymentInfoAuthActivity2.getSmartPay(activity).stopV3();
        }

        dialogInterface.dismiss();
        // overridePendingTransition comes right after finish so the right_in and right_out
        // animations replace the default exit transition.
        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
