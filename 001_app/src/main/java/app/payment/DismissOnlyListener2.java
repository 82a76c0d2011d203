/*
 * Dialog button handler whose only action is to dismiss the dialog it belongs to; the button index
 * is ignored.
 */
package app.payment;

import android.content.DialogInterface;

public class DismissOnlyListener2 implements DialogInterface.OnClickListener {
    public final CardInfoCallback owner;

    public DismissOnlyListener2(CardInfoCallback fanclubDialogOwner) {
        this.owner = fanclubDialogOwner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
