/*
 * On a dialog button, leaves the QR code screen for the pay code screen. It dismisses the dialog,
 * starts the pay code activity with a left-slide animation, and finishes the QR code activity.
 */
package app.payment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentPayCodeActivity_;
import com.brarelia.smartpay.activity.PaymentQRCodeActivity;

public class OpenPayCodeListener
  implements DialogInterface.OnClickListener
{
  public final PaymentQRCodeActivity activity;

  public OpenPayCodeListener(PaymentQRCodeActivity paramPaymentQRCodeActivity)
  {
    this.activity = paramPaymentQRCodeActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // A null dialog is accepted, so this can also be called without one.
    if (paramDialogInterface != null)
      paramDialogInterface.dismiss();
    Intent localIntent = new Intent(this.activity, PaymentPayCodeActivity_.class);
    this.activity.startActivity(localIntent);
    // This must follow startActivity so that the animation applies to that launch.
    this.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    this.activity.finish();
  }
}
