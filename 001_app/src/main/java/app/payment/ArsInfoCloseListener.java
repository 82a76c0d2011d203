/*
 * Dismisses the dialog, then closes the ARS info screen with a slide transition.
 */
package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.ARSInfoActivity;

public class ArsInfoCloseListener implements DialogInterface.OnClickListener {

    public final ARSInfoActivity activity;

    public ArsInfoCloseListener(ARSInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
        // Set right after finish() so the exit uses these animations.
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
