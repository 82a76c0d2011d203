/*
 * Dialog button handler that dismisses the dialog and reports the join result through
 * handleJoinResult, taking the activity from holder.parent and the response from the holder
 * itself.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class PopSvDismissListener implements DialogInterface.OnClickListener
{
    public final DevicesFinishHandler holder;

    public PopSvDismissListener(DevicesFinishHandler holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        SignInEnterPWAndSignByTmActivity.handleJoinResult(holder.parent.activity, true, holder.response.getIsPopSv());
    }
}
