/*
 * Closes the dialog when one of its buttons is pressed, and does nothing else.
 */
package app.payment;

import android.content.DialogInterface;

public class DismissOnClickListener implements DialogInterface.OnClickListener {

    /**
     * Kept for the listener's lifetime; onClick does not use it.
     */
    public final RootCheckFailureRunnable owner;

    public DismissOnClickListener(RootCheckFailureRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
