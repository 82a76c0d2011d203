package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.TMoneyManagerActivity;

public class DeferredDialogOkListener implements DialogInterface.OnClickListener {
    public final TMoneyManagerActivity activity;

    public DeferredDialogOkListener(TMoneyManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
