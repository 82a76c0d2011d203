/*
 * Dialog button handler that starts the T-money gain action on the service activity; the dialog is
 * not dismissed here, and exceptions from the action are rethrown unchanged.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.TMoneyServiceActivity;

public class TMoneyGainListener implements DialogInterface.OnClickListener
{
    public final TMoneyServiceActivity activity;

    public TMoneyGainListener(TMoneyServiceActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            this.activity.TmoneyGain();
        }
        catch (Exception e)
        {
            throw e;
        }
    }
}
