/*
 * Dialog button listener that reaches its activity through the held password-check callback: it
 * closes the dialog, then finishes that callback's activity.
 */
package app.payment;

import android.content.DialogInterface;

public class PaymentMethodSelectorCancelListener implements DialogInterface.OnClickListener {

    public final PayPwdCheckCallback2 holder;

    public PaymentMethodSelectorCancelListener(final PayPwdCheckCallback2 callback) {

        holder = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        holder.activity.finish();
    }
}
