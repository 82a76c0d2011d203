/*
 * Responds to a dialog button by telling the QR code activity's handler to cancel, then closing
 * the dialog.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.PaymentQRCodeActivity;

public class QRCodeCancelListener implements DialogInterface.OnClickListener {
    public final PaymentQRCodeActivity activity;

    public QRCodeCancelListener(PaymentQRCodeActivity activity) {
        try {
            this.activity = activity;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The handler comes from a static accessor that takes the stored activity; the button id
        // is ignored.
        PaymentQRCodeActivity.getHandler(this.activity).onCancel();
        dialog.cancel();
    }
}
