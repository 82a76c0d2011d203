/*
 * Dialog button handler that dismisses the dialog and reports a join result of true to the sign-in
 * activity, using the isPopSv value from the DevicesFinishHandler host's response.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class SignInPopClickListener implements DialogInterface.OnClickListener {
    public final DevicesFinishHandler host;

    public SignInPopClickListener(DevicesFinishHandler host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SignInEnterPWAndSignByTmActivity.handleJoinResult(host.parent.activity, true, host.response.getIsPopSv());
    }
}
