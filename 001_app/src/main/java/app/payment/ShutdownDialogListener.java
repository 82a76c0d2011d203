/*
 * Sets the app-wide shutdown flag through SHSmartPay.setShutdown, dismisses the dialog and
 * finishes the activity of whichever of three holder types built this listener.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.SHSmartPay;

public class ShutdownDialogListener implements DialogInterface.OnClickListener {

    public final ShutdownFlowHolder holder;
    public final ShutdownActivityHolder owner;
    public final ActivityHolder activityHolder;

    /**
     * Each constructor sets one holder field and leaves the other two null, which onClick relies
     * on.
     */
    public ShutdownDialogListener(ShutdownFlowHolder shutdownFlowHolder) {
        this.holder = shutdownFlowHolder;
        this.owner = null;
        this.activityHolder = null;
    }

    public ShutdownDialogListener(ShutdownActivityHolder owner) {
        this.holder = null;
        this.owner = owner;
        this.activityHolder = null;
    }

    public ShutdownDialogListener(ActivityHolder holder) {
        this.holder = null;
        this.owner = null;
        this.activityHolder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SHSmartPay.setShutdown();
        dialogInterface.dismiss();
        // owner is checked first, then activityHolder; when both are null, holder's activity is
        // finished.
        if (this.owner != null) {
            this.owner.activity.finish();
            return;
        }
        if (this.activityHolder != null) {
            this.activityHolder.activity.finish();
            return;
        }
        this.holder.activity.finish();
    }
}
