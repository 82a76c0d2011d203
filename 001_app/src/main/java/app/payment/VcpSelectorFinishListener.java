/*
 * Dialog button listener that finishes the payment-method selector activity whichever button is
 * pressed.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.VcpPaymentMethodSelectorActivity;

public class VcpSelectorFinishListener implements DialogInterface.OnClickListener {

    public final VcpPaymentMethodSelectorActivity activity;

    public VcpSelectorFinishListener(final VcpPaymentMethodSelectorActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Finishing returns the user to the previous screen in the task's back stack.
        activity.finish();
    }
}
