/*
 * Dialog button handler that works with any Activity: it dismisses the dialog and then finishes
 * the activity given at construction.
 */
package app.payment;

import android.app.Activity;

import android.content.DialogInterface;

public class PaymentFinishListener implements DialogInterface.OnClickListener
{
    public final Activity holder;

    public PaymentFinishListener(Activity holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        this.holder.finish();
    }
}
