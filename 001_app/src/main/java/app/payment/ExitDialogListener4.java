/*
 * Dialog click handler that dismisses the dialog, then finishes the activity held by its owning
 * CardListCallback, whichever button was pressed.
 */
package app.payment;

import android.content.DialogInterface;

public class ExitDialogListener4 implements DialogInterface.OnClickListener {

    public final CardListCallback owner;

    public ExitDialogListener4(final CardListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        owner.activity.finish();
    }
}
