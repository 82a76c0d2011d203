/*
 * Dialog button that dismisses the dialog and reruns the sign-in join step, passing true and the
 * pop flag from the response held two owners up the chain.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class SignInRetryListener implements DialogInterface.OnClickListener {
    public final DevicesFinishListener owner;

    public SignInRetryListener(DevicesFinishListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SignInEnterPWAndSignByTmActivity.handleJoinResult(owner.owner.host.activity, true, owner.owner.response.getIsPopSv());
    }
}
