/*
 * Dialog button handler that dismisses the dialog and then finishes the activity referenced by the
 * stored runnable, ending that screen.
 */
package app.payment;

import android.content.DialogInterface;

public class ExternalAccessFinishListener implements DialogInterface.OnClickListener {
    public final RootCheckFailureRunnable holder;

    public ExternalAccessFinishListener(RootCheckFailureRunnable rootCheckFailureRunnable) {
        this.holder = rootCheckFailureRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The activity field is read at click time, so whatever activity the holder refers to then
        // is the one finished.
        this.holder.activity.finish();
    }
}
