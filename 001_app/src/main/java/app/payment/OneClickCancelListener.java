/*
 * Handles a dialog button press on the one-click auth screen: it stops v3 when allowed, cancels
 * the dialog, then finishes the activity with a slide animation.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentOneClickAuth;

public  class OneClickCancelListener implements DialogInterface.OnClickListener {
    public final PaymentOneClickAuth auth;

    public OneClickCancelListener(PaymentOneClickAuth auth) {
        this.auth = auth;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // v3 is stopped only when isV3Enabled reports true and v3 is non-null.
        if(auth.isV3Enabled(auth) && auth.v3 != null){
            auth.v3.stopV3();
        }

        // cancel() rather than dismiss() also fires any cancel listener set on the dialog before
        // it closes.
        dialog.cancel();
        auth.finish();
        auth.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

}
