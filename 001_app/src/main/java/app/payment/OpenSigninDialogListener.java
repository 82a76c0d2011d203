/*
 * Dialog button handler that opens the TMoney sign-in and registration screen on top of the TMoney
 * manager screen, then closes the dialog.
 */
package app.payment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brarelia.smartpay.activity.SigninRegisterTMoneyActivity;
import com.brarelia.smartpay.activity.TMoneyManagerActivity;

public class OpenSigninDialogListener implements DialogInterface.OnClickListener {
    public final TMoneyManagerActivity activity;

    public OpenSigninDialogListener(TMoneyManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.activity, SigninRegisterTMoneyActivity.class);
        // Passing 0 for both arguments asks for no transition animation.
        this.activity.overridePendingTransition(0, 0);
        this.activity.startActivity(intent);
        // The value of which is ignored, so any button wired to this listener does the same thing.
        dialog.dismiss();
    }
}
