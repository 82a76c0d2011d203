package app.payment;

import android.content.DialogInterface;

/**
 * The ARS request's refusal (4001): the message is read, the payment screen closes.
 */
public class ResponseDialogListener implements DialogInterface.OnClickListener {

    public final ArsCardCallback holder;

    public ResponseDialogListener(ArsCardCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        holder.activity.finish();
    }
}
