/*
 * Dialog button listener for the QR code screen that stops the activity's handler and then cancels
 * the dialog, leaving the activity itself running.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.PaymentQRCodeActivity;

public class QRCodeCancelListener3 implements DialogInterface.OnClickListener {

    public final PaymentQRCodeActivity activity;

    public QRCodeCancelListener3(final PaymentQRCodeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        PaymentQRCodeActivity.getHandler(activity).stop();
        // Cancel, unlike dismiss, also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
}
