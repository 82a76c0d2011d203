/*
 * Dialog button handler that dismisses the dialog, then finishes the activity held by the given
 * countdown timer, whichever button was pressed.
 */
package app.payment;

import android.content.DialogInterface;

public class ArsFinishClickListener implements DialogInterface.OnClickListener {
    public final ArsCountdownTimer holder;

    public ArsFinishClickListener(ArsCountdownTimer holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        holder.activity.finish();
    }
}
