package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.NewCertImportActivity;

public class DismissOnlyListener implements DialogInterface.OnClickListener
{
  public final NewCertImportActivity.importSucess success;

  public DismissOnlyListener(NewCertImportActivity.importSucess paramimportSucess)
  {
    this.success = paramimportSucess;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
