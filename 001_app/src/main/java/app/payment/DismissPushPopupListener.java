/*
 * Dialog button handler that dismisses the dialog and then finishes the push popup activity, so
 * closing the dialog also closes the screen behind it.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.PushPopupActivity;

public class DismissPushPopupListener implements DialogInterface.OnClickListener {

    public final PushPopupActivity activity;

    public DismissPushPopupListener(PushPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finish();
    }
}
