package app.payment;

import android.content.DialogInterface;

/**
 * The ARS result's answer could not be read: asks the server for the result again.
 */
public class NetworkErrorRetryListener implements DialogInterface.OnClickListener {

    public final ArsCardResultCallback holder;

    public NetworkErrorRetryListener(ArsCardResultCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        holder.activity.callAPIArsResult();
    }
}
