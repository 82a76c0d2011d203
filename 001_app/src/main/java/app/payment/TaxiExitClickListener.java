/*
 * Dialog button handler for the taxi pay screen that always dismisses the dialog first, then acts
 * on the request code given at construction.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.tmoney.TmoneyTaxiPayActivity;

public class TaxiExitClickListener implements DialogInterface.OnClickListener {
    public final TmoneyTaxiPayActivity activity;
    public final int requestCode;

    public TaxiExitClickListener(TmoneyTaxiPayActivity tmoneyTaxiPayActivity, int i) {
        this.activity = tmoneyTaxiPayActivity;
        this.requestCode = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Code 10 goes back one screen; code 20 clears the taxi session and exits the app; any
        // other code only dismisses the dialog.
        if (10 == this.requestCode) {
            this.activity.onBackPressed();
        } else if (20 == this.requestCode) {
            // The session is cleared before finishApp runs, and finishApp gets the application
            // context rather than the activity.
            TmoneyTaxiPayActivity.clearTaxiSession(this.activity);
            SHSmartPay smartPay = TmoneyTaxiPayActivity.getSmartPay(this.activity);
            smartPay.finishApp(this.activity.getApplicationContext());
        }
    }
}
