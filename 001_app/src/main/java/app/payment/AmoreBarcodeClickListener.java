/*
 * Forwards a view click to the owning pay activity's onAmoreBarcodeClicked handler. The clicked
 * view is ignored, and the activity is fixed once at construction.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.alliance.AllianceMultiplePayActivity_;

public class AmoreBarcodeClickListener implements View.OnClickListener {
    public final AllianceMultiplePayActivity_ activity;

    public AmoreBarcodeClickListener(AllianceMultiplePayActivity_ activity) {
        try {
            this.activity = activity;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onClick(View view) {
        this.activity.onAmoreBarcodeClicked();
    }
}
