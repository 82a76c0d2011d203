package app.payment;

import android.content.DialogInterface;

/**
 * An ARS result error without a message of its own: the ARS screen closes.
 */
public class DefaultErrorDialogListener implements DialogInterface.OnClickListener {

    public final ArsCardResultCallback holder;

    public DefaultErrorDialogListener(ArsCardResultCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        holder.activity.finish();
    }
}
