/*
 * Dialog button handler that dismisses the dialog and finishes the activity reached through the
 * given PublicKeyCallback, ignoring which button was pressed.
 */
package app.payment;

import android.content.DialogInterface;

public class ExitAppOnClickListener implements DialogInterface.OnClickListener {
    public final PublicKeyCallback activity;

    public ExitAppOnClickListener(PublicKeyCallback holder) {
        this.activity = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.activity.finish();
    }
}
