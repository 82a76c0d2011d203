package app.payment;

import android.content.DialogInterface;

/**
 * Closes the server's error answer to the PIN request, and the password screen with it.
 */
public class PinResultDialogListener implements DialogInterface.OnClickListener {
    public final PinNumberCallback holder;

    public PinResultDialogListener(PinNumberCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        holder.activity.finish();
    }
}
