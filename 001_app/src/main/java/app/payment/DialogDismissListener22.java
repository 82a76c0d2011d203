/*
 * Dialog button handler for the T-money service screen that closes the dialog and takes no other
 * action, leaving the activity as it was.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.TMoneyServiceActivity;

public class DialogDismissListener22 implements DialogInterface.OnClickListener
{
    public final TMoneyServiceActivity activity;

    public DialogDismissListener22(TMoneyServiceActivity activity)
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
