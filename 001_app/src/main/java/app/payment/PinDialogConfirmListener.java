/*
 * Dialog button handler that dismisses the dialog and reports a join result to the sign-in
 * activity, reaching both the activity and the join response through a chain of owner fields.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

import kr.co.dorrivio.smartpay.api.response.CompJoinResponse;

public class PinDialogConfirmListener implements DialogInterface.OnClickListener {
  public final DevicesFinishListener owner;

  public PinDialogConfirmListener (DevicesFinishListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    SignInEnterPWAndSignByTmActivity activity = owner.owner.host.activity;
    CompJoinResponse response = owner.owner.response;
    // The success flag is always true here; only the popup value comes from the stored join
    // response.
    SignInEnterPWAndSignByTmActivity.handleJoinResult(activity, true, response.getIsPopSv());
  }
}
