package app.payment;

import android.content.DialogInterface;

/**
 * The server's refusal of the ARS result (4001): the message is read, the ARS screen closes.
 */
public class ServerMessageDialogListener implements DialogInterface.OnClickListener {

    public final ArsCardResultCallback holder;

    public ServerMessageDialogListener(ArsCardResultCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        holder.activity.finish();
    }
}
