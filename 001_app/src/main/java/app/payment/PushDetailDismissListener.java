/*
 * Dialog button listener that dismisses the dialog and then finishes the push detail activity it
 * was built with, closing the screen.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.push.NewPushDetailActivity;

public class PushDetailDismissListener implements android.content.DialogInterface.OnClickListener{

    public final NewPushDetailActivity activity;

    public PushDetailDismissListener(NewPushDetailActivity pushdetailactivity)
    {
        activity = pushdetailactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.finish();
    }
}
