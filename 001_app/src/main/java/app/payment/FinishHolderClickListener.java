/*
 * Dialog button handler that dismisses the dialog and finishes the activity reached through the
 * held callback object.
 */
package app.payment;

import android.content.DialogInterface;

public class FinishHolderClickListener implements DialogInterface.OnClickListener {

    public final AppInfoCallback holder;

    public FinishHolderClickListener(AppInfoCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button does this.
        dialog.dismiss();
        holder.activity.finish();
    }
}
