/*
 * Dialog button handler that closes the clicked dialog and does nothing else, whatever button
 * index arrives.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.TMoneyManagerActivity;

/**
 * 다이얼로그만 닫는 OnClickListener
 */
public class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public final TMoneyManagerActivity activity;

    public DismissDialogListener2(TMoneyManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismissing through the passed interface closes whichever dialog owns the button.
        dialogInterface.dismiss();
    }
}
