/*
 * Dismisses the clicked dialog and then finishes the activity held by the owning AppInfoCallback2,
 * ignoring which button was pressed.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.FromExternalAccessActivity;

public class OwnerFinishAfterDismissListener
  implements DialogInterface.OnClickListener
{
  public final AppInfoCallback2 owner;

  public OwnerFinishAfterDismissListener(AppInfoCallback2 paramAppInfoCallback)
  {
    this.owner = paramAppInfoCallback;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    // The activity is read from the owner at click time rather than stored here.
    FromExternalAccessActivity localFromExternalAccessActivity = this.owner.activity;
    localFromExternalAccessActivity.finish();
  }
}
