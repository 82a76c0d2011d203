/*
 * Button handler that only dismisses its dialog, leaving the NotiDetailActivity screen open.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.NotiDetailActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final NotiDetailActivity activity;

    public DismissDialogListener(NotiDetailActivity notiDetailActivity) {
        this.activity = notiDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // No activity call follows, so the user stays on the same screen.
        dialogInterface.dismiss();
    }
}
