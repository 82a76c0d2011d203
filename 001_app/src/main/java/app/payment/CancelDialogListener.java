/*
 * Closes the dialog and the activity held by the owning RootCheckFailureRunnable when a dialog
 * button is pressed.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public final RootCheckFailureRunnable owner;

    public CancelDialogListener(RootCheckFailureRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.finish();
        // Called right after finish() so the activity's exit uses these slide animations.
        owner.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);

    }
}
