/*
 * Dialog button handler whose only action is to dismiss the dialog it belongs to; the button index
 * is ignored.
 */
package app.payment;

import android.content.DialogInterface;

public class DismissDialogListener3 implements DialogInterface.OnClickListener {
    public final RootCheckFailureRunnable owner;

    public DismissDialogListener3(RootCheckFailureRunnable dialogOwner) {
        this.owner = dialogOwner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
