/*
 * Dialog click handler that dismisses the dialog and then finishes the activity held by the given
 * PinNumberCallback.
 */
package app.payment;

import android.content.DialogInterface;

public class DismissFinishListener3 implements DialogInterface.OnClickListener {

    public final PinNumberCallback activity;

    public DismissFinishListener3(PinNumberCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.activity.finish();
    }
}
