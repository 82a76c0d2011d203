/*
 * Cancels the pressed dialog and then finishes the QR code payment activity, whichever button was
 * pressed, with no custom transition.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.PaymentQRCodeActivity;

public  class QRCodeCancelListener2
    implements DialogInterface.OnClickListener {
    public final PaymentQRCodeActivity activity;
    
    public QRCodeCancelListener2(PaymentQRCodeActivity target) {
        this.activity = target;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int result) {
        dialog.cancel();
        this.activity.finish();
    }
}
