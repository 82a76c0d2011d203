/*
 * Dialog button handler for PaymentInfoAuthActivity that calls stopV3 on its SmartPay object when
 * isAppEsafer holds and the object is non-null, then dismisses the dialog and finishes the
 * activity.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class StopAndFinishDialogListener implements DialogInterface.OnClickListener {
    public final PaymentInfoAuthActivity activity;

    public StopAndFinishDialogListener(PaymentInfoAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int option) {
        if (PaymentInfoAuthActivity.isAppEsafer(activity) && PaymentInfoAuthActivity.getSmartPay(activity) != null) {
            PaymentInfoAuthActivity.getSmartPay(activity).stopV3();
        }
        dialog.dismiss();
        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
