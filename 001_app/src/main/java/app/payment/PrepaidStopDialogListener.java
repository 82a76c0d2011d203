/*
 * Handles a dialog button press on the prepaid payment screen: when isAppEsafer allows, it stops
 * the activity's smartPay through stopV3, then closes the dialog and finishes the activity.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;

public class PrepaidStopDialogListener implements DialogInterface.OnClickListener {

    public  final PaymentInfoPrepaidActivity activity;

    public PrepaidStopDialogListener(PaymentInfoPrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // smartPay is stopped only when isAppEsafer is true and smartPay exists; otherwise the
        // dialog just closes.
        if (activity.isAppEsafer(activity) && (activity.smartPay != null)) {
            activity.smartPay.stopV3();
        }
        dialog.dismiss();
        activity.finish();
        // Applied after finish() so the prepaid screen leaves with the right_in and right_out
        // slide.
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
