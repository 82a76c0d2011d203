/*
 * Dialog button handler that runs the T-money recover action on the service activity; it does not
 * dismiss the dialog itself, and any exception from the action propagates unchanged.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.TMoneyServiceActivity;

public class TMoneyRecoverListener implements DialogInterface.OnClickListener
{
    public final TMoneyServiceActivity activity;

    public TMoneyRecoverListener(TMoneyServiceActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            this.activity.TmoneyRecover();
        }
        catch (Exception e)
        {
            throw e;
        }
    }
}
