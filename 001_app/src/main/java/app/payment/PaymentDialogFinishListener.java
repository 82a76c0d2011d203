/*
 * Dialog button handler for the payment method selector: it dismisses the dialog and then finishes
 * the activity, so the choice leaves the screen. An exception from either step is rethrown, and if
 * dismiss throws, finish is skipped.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.VcpPaymentMethodSelectorActivity;

public class PaymentDialogFinishListener implements DialogInterface.OnClickListener
{
    public final VcpPaymentMethodSelectorActivity activity;

    public PaymentDialogFinishListener(VcpPaymentMethodSelectorActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            dialog.dismiss();
            this.activity.finish();
        }
        catch (Exception e)
        {
            throw e;
        }
    }
}
