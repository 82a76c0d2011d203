/*
 * Dialog button handler that asks the activity's Samsung Pay service to activate Samsung Pay and
 * then finishes the card selection activity. It ignores which button was pressed.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.samsungpay.SamsungPayMstCardSelectionActivity;

public class SamsungPayActivateListener implements DialogInterface.OnClickListener
{
    public final SamsungPayMstCardSelectionActivity activity;

    public SamsungPayActivateListener(SamsungPayMstCardSelectionActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        SamsungPayMstCardSelectionActivity.getSamsungPayService(this.activity).doActivateSamsungPay();
        this.activity.finish();
    }
}
