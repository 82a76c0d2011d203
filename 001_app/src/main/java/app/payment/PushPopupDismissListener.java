/*
 * Dialog button listener that dismisses the dialog and then finishes the push popup activity it
 * was built with, closing the screen.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.push.NewPushPopupActivity;

public class PushPopupDismissListener implements android.content.DialogInterface.OnClickListener{

    public final NewPushPopupActivity activity;

    public PushPopupDismissListener(NewPushPopupActivity pushpopupactivity)
    {
        activity = pushpopupactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.finish();
    }
}
