/*
 * Dialog button handler that cancels the dialog and then finishes the password-change activity,
 * whatever button index is passed.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

public class CancelFinishClickListener2 implements DialogInterface.OnClickListener {
    public final ChangePWByVerifiedCardActivity activity;


    public CancelFinishClickListener2(ChangePWByVerifiedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike dismiss, cancel also runs any cancel listener set on the dialog before it closes.
        dialog.cancel();
        activity.finish();
    }
}
