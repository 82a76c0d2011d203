/*
 * Dialog button handler that asks the T-money service activity to cancel the service; unlike the
 * dismiss-only handlers here, it does not close the dialog itself.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.TMoneyServiceActivity;

public class TMoneyCancelListener implements DialogInterface.OnClickListener
{
    public final TMoneyServiceActivity activity;

    public TMoneyCancelListener(TMoneyServiceActivity activity)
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
        this.activity.TMoneyServiceCancel();
    }
}
