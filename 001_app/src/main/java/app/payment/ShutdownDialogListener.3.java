package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.SHSmartPay;

public class ShutdownDialogListener implements DialogInterface.OnClickListener {
    public final ActivityHolder holder;

    public ShutdownDialogListener(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SHSmartPay.setShutdown();
        dialog.dismiss();
        holder.activity.finish();
    }
}
