/*
 * Dialog button handler that stops the activity's V3 helper if one exists, cancels the dialog,
 * then closes the Kyobo multi-pay activity with a right-side slide animation.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.kyobobook.KyoboMultiplePayActivity;

public class CancelFinishClickListener implements DialogInterface.OnClickListener {
    public final KyoboMultiplePayActivity activity;

    public CancelFinishClickListener(KyoboMultiplePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The helper can be null, so it is checked before stopV3 is called on it.
        if (KyoboMultiplePayActivity.getV3Helper(this.activity) != null) {
            KyoboMultiplePayActivity.getV3Helper(this.activity).stopV3();
        }
        dialog.cancel();
        this.activity.finish();
        // Called right after finish so this close uses the right_in/right_out animation instead of
        // the default one.
        this.activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
