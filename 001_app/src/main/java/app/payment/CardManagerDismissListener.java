/*
 * Dialog button handler that dismisses the dialog and does nothing else, so the card manager
 * screen behind it stays open.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.VcpCardManagerActivity;

public class CardManagerDismissListener implements DialogInterface.OnClickListener
{
    public final VcpCardManagerActivity activity;

    public CardManagerDismissListener(VcpCardManagerActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
