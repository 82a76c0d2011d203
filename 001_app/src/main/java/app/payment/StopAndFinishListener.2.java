package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;

public class StopAndFinishListener implements DialogInterface.OnClickListener {
    public final CloseDialogHolder owner;

    public StopAndFinishListener(CloseDialogHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.owner.activity.pplsEnabled && this.owner.activity.smartPayApp != null) {
            this.owner.activity.smartPayApp.stopV3();
        }
        dialog.dismiss();
        this.owner.activity.finish();
        this.owner.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
