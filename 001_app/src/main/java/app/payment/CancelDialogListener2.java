/*
 * Dialog button handler that dismisses the dialog, reports RESULT_CANCELED to whoever started
 * PaymentInfoAuthActivity, and finishes it with the right-slide transition.
 */
package app.payment;

import android.app.Activity;
import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public final PaymentInfoAuthActivity activity;

    public CancelDialogListener2(PaymentInfoAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The result is set before finish so the caller receives it.
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
