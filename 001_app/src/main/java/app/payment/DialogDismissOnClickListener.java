/*
 * Dialog button handler tied to the alliance multiple-pay response callback, whose only action is
 * to close the dialog; an exception from dismiss is rethrown as is, so the click fails rather than
 * being silenced.
 */
package app.payment;

import android.content.DialogInterface;

public class DialogDismissOnClickListener implements DialogInterface.OnClickListener
{
    public final AllianceMultiplePayResponseCallback callback;

    public DialogDismissOnClickListener(AllianceMultiplePayResponseCallback callback)
    {
        try
        {
            this.callback = callback;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            dialog.dismiss();
        }
        catch (Exception e)
        {
            throw e;
        }
    }
}
