/*
 * Click handler that forwards every click to onShinhanBarcodeClicked on the held
 * KyoboMultiplePayActivity_, ignoring which view was clicked.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.kyobobook.KyoboMultiplePayActivity_;

public class ShinhanBarcodeClickListener implements View.OnClickListener {
    public final KyoboMultiplePayActivity_ activity;

    public ShinhanBarcodeClickListener(KyoboMultiplePayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onShinhanBarcodeClicked();
    }
}
