package app.payment;

import android.content.DialogInterface;

/**
 * An ARS result error with the server's message: the ARS screen closes.
 */
public class DismissAndFinishListener2 implements DialogInterface.OnClickListener {

    public final ArsCardResultCallback holder;

    public DismissAndFinishListener2(ArsCardResultCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        holder.activity.finish();
    }
}
