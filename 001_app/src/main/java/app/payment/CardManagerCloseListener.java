/*
 * Dialog button handler for the card manager screen: it dismisses the dialog and then finishes the
 * activity, so choosing this button leaves the screen.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.VcpCardManagerActivity;

public class CardManagerCloseListener implements DialogInterface.OnClickListener
{
    public final VcpCardManagerActivity activity;

    public CardManagerCloseListener(VcpCardManagerActivity activity)
    {
        try
        {
            this.activity = activity;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        this.activity.finish();
    }
}
