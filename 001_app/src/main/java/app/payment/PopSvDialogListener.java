/*
 * Dialog button handler that first dismisses the dialog and then passes the join outcome to
 * SignInEnterPWAndSignByTmActivity.handleJoinResult for the holder's activity.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

import kr.co.dorrivio.smartpay.api.response.CompJoinResponse;

public class PopSvDialogListener implements DialogInterface.OnClickListener
{
    public final JoinDialogHolder holder;
    public final CompJoinResponse response;


    public PopSvDialogListener(JoinDialogHolder holder, CompJoinResponse response)
    {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // Passes true and the isPopSv flag from the CompJoinResponse captured at construction.
        SignInEnterPWAndSignByTmActivity.handleJoinResult(holder.activity, true, response.getIsPopSv());
    }
}
