/*
 * Dialog button handler that dismisses the dialog and then finishes the activity held by the
 * owning MultiplePayApiCallback.
 */
package app.payment;

import android.content.DialogInterface;

public class ActivityFinishListener implements DialogInterface.OnClickListener {

    public final MultiplePayApiCallback owner;

    public ActivityFinishListener(MultiplePayApiCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.activity.finish();
    }
}
