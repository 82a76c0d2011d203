/*
 * Dialog button handler that finishes the activity reached through the password-check callback it
 * holds; it does not dismiss the dialog itself first.
 */
package app.payment;

import android.content.DialogInterface;

public class FinishDialogListener6 implements DialogInterface.OnClickListener
{
    public final PayPwdCheckCallback2 owner;

    public FinishDialogListener6(PayPwdCheckCallback2 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.owner.activity.finish();
    }
}
