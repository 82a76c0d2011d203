package app.payment;


import app.text.StringDecoder;
import android.content.DialogInterface;
import android.content.Intent;

import com.brarelia.smartpay.activity.TMoneyManagerActivity;

public class ManagerDialogClickListener implements DialogInterface.OnClickListener {
    public final TMoneyManagerActivity activity;

    public ManagerDialogClickListener(TMoneyManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(StringDecoder.decode("", '\u00c4', '\u00c5', '\u0001'));
        activity.startActivity(intent);
        dialogInterface.dismiss();
    }


}
