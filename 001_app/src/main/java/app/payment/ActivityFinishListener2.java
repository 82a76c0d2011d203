/*
 * Dialog button handler that closes the dialog and then finishes the activity that the given
 * callback object holds.
 */
package app.payment;

import android.content.DialogInterface;

public class ActivityFinishListener2 implements DialogInterface.OnClickListener {
    /**
     * Source of the activity to finish; its activity field is read only when a click happens.
     */
    public final PublicKeyCallback holder;

    public ActivityFinishListener2(PublicKeyCallback activityHolder) {
        this.holder = activityHolder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.holder.activity.finish();
    }
}
