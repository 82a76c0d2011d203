/*
 * Dialog button handler that dismisses the dialog, then finishes the activity held by the given
 * RootCheckFailureRunnable, closing that screen whichever button was pressed.
 */
package app.payment;

import android.content.DialogInterface;

public class CloseOnClickListener implements DialogInterface.OnClickListener {
    public final RootCheckFailureRunnable host;

    public CloseOnClickListener(RootCheckFailureRunnable rootCheckFailureRunnable) {
        this.host = rootCheckFailureRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.host.activity.finish();
    }
}
