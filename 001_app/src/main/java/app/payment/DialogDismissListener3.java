/*
 * Dialog button handler built for the callback it holds; a click closes the dialog and triggers
 * nothing else.
 */
package app.payment;

import android.content.DialogInterface;

public class DialogDismissListener3 implements DialogInterface.OnClickListener
{
    public final OtcSpayCallback callback;

    public DialogDismissListener3(OtcSpayCallback callback)
    {
        super();
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
