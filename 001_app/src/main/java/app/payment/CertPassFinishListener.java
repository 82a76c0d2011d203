/*
 * Dismisses its dialog and finishes the activity held by a ChargePaymentCallback with a
 * right-slide animation; that callback attaches it to the dialog shown for result code 4501.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class CertPassFinishListener implements DialogInterface.OnClickListener {
    public final ChargePaymentCallback holder;

    public CertPassFinishListener(ChargePaymentCallback chargePaymentCallback) {
        this.holder = chargePaymentCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The activity is read through the holder at click time rather than stored here.
        this.holder.activity.finish();
        this.holder.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
