/*
 * Dialog button handler that dismisses the dialog and finishes the activity kept in
 * PushPopupActivity's static mContext, cast to Activity.
 */
package app.payment;

import android.app.Activity;
import android.content.DialogInterface;

import com.brarelia.smartpay.activity.PushPopupActivity;

public class PushPopupCloseListener implements DialogInterface.OnClickListener {
    public final PushPopupHolder host;

    public PushPopupCloseListener(PushPopupHolder host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((Activity) PushPopupActivity.mContext).finish();
    }
}
