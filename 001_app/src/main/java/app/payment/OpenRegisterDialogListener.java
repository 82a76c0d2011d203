/*
 * On a dialog button click, opens the T-money registration screen from the T-money manager
 * activity and then dismisses the dialog.
 */
package app.payment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarelia.smartpay.activity.SigninRegisterTMoneyActivity;
import com.brarelia.smartpay.activity.TMoneyManagerActivity;

public class OpenRegisterDialogListener implements DialogInterface.OnClickListener {
    public final TMoneyManagerActivity activity;

    public OpenRegisterDialogListener(TMoneyManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.activity, SigninRegisterTMoneyActivity.class);
        // Zero enter and exit animation ids ask for no transition animation on the screen switch.
        this.activity.overridePendingTransition(0, 0);
        this.activity.startActivity(intent);
        dialog.dismiss();
    }
}
