/*
 * Click handler that only dismisses its dialog, whatever button index is passed. The activity
 * given at construction is kept in a public final field.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.TMoneyManagerActivity;

public class ManagerDismissListener implements DialogInterface.OnClickListener {
    public final TMoneyManagerActivity activity;

    public ManagerDismissListener(TMoneyManagerActivity activity) {
        try {
            this.activity = activity;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Exceptions from dismiss propagate unchanged, so a failure surfaces at the click
            // dispatch.
            dialogInterface.dismiss();
        } catch (Exception e) {
            throw e;
        }
    }


}
