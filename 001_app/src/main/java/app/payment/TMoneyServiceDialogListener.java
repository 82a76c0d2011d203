/*
 * Dialog button listener whose only effect is closing its dialog, so the T-money service screen
 * stays in place.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.TMoneyServiceActivity;

public class TMoneyServiceDialogListener implements DialogInterface.OnClickListener {

    public final TMoneyServiceActivity activity;

    public TMoneyServiceDialogListener(final TMoneyServiceActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The button index is not checked.
        dialog.dismiss();
    }
}
