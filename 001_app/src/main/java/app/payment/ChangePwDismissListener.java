/*
 * Dialog click handler that dismisses the dialog and then finishes the activity held by the
 * ChangePwResponseCallback it was built with, so the screen closes when the dialog button is
 * clicked.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

public class ChangePwDismissListener implements DialogInterface.OnClickListener {
    public final ChangePwResponseCallback holder;

    public ChangePwDismissListener(ChangePwResponseCallback holder) {
        super();
        try {
            this.holder = holder;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            // The activity is read from the holder on each click, not copied when the listener is
            // built.
            ChangePWByVerifiedCardActivity activity = this.holder.activity;
            activity.finish();
        } catch (Exception e) {
            throw e;
        }
    }
}
