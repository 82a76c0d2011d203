package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.SHSmartPay;

public class ShutdownDialogListener implements DialogInterface.OnClickListener {

    public final ShutdownFlowHolder holder;

    public ShutdownDialogListener(ShutdownFlowHolder shutdownFlowHolder) {
        this.holder = shutdownFlowHolder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SHSmartPay.setShutdown();
        dialogInterface.dismiss();
        this.holder.activity.finish();
    }
}
