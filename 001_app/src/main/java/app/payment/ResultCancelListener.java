/*
 * Cancel-button handler for a dialog over PaymentInfoAuthActivity2 that closes the dialog and ends
 * the screen, reporting a cancelled result to its caller.
 */
package app.payment;

import android.app.Activity;
import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

public class ResultCancelListener implements DialogInterface.OnClickListener {
    public final PaymentInfoAuthActivity2 activity;

    public ResultCancelListener(PaymentInfoAuthActivity2 owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The result is set before finish so the launching activity receives RESULT_CANCELED.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
