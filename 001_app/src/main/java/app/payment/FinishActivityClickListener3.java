/*
 * Dialog button handler that dismisses the dialog and then finishes the given web-view activity.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.activity.CommonWebViewActivity;

public class FinishActivityClickListener3 implements DialogInterface.OnClickListener {

    public final CommonWebViewActivity activity;

    public FinishActivityClickListener3(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button in the dialog ends the activity.
        dialog.dismiss();
        activity.finish();
    }
}
