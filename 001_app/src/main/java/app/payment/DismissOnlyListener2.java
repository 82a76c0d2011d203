package app.payment;

import android.content.DialogInterface;

public class DismissOnlyListener2 implements DialogInterface.OnClickListener {
    public final FanclubDialogOwner owner;

    public DismissOnlyListener2(FanclubDialogOwner fanclubDialogOwner) {
        this.owner = fanclubDialogOwner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
