/*
 * Dialog button handler that dismisses the dialog, finishes the activity held by its
 * PublicKeyCallback2 host, and plays the right-side exit animation.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class ActivityCloseDialogListener implements DialogInterface.OnClickListener {

    public final PublicKeyCallback2 host;

    public ActivityCloseDialogListener(PublicKeyCallback2 host) {

        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.activity.finish();
        // Called after finish so this transition replaces the default one.
        host.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
