/*
 * Dismisses its dialog and then runs the activity's own back-press handling, so the button acts
 * like the back key on that screen.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.PaymentExpirateTimeManagerActivity;

public class BackPressDialogListener implements DialogInterface.OnClickListener {

    public final PaymentExpirateTimeManagerActivity activity;

    public BackPressDialogListener(PaymentExpirateTimeManagerActivity paymentExpirateTimeManagerActivity) {
        this.activity = paymentExpirateTimeManagerActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismissing first closes the dialog before onBackPressed can finish the activity.
        dialogInterface.dismiss();
        this.activity.onBackPressed();
    }
}
