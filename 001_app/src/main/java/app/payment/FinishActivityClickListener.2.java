package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.FromExternalAccessActivity;

public class FinishActivityClickListener implements DialogInterface.OnClickListener
{
  public final FromExternalAccessActivity activity;

  public FinishActivityClickListener(FromExternalAccessActivity paramFromExternalAccessActivity)
  {
    this.activity = paramFromExternalAccessActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    this.activity.finish();
    SHSmartPay.outside = null;
  }
}
