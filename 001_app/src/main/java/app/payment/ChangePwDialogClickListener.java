/*
 * Handles a dialog button press on the verified-card password change screen. It dismisses the
 * dialog, focuses the password field, hides every soft keypad, and then runs a FocusInputRunnable
 * after 100 milliseconds.
 */
package app.payment;

import android.content.DialogInterface;
import android.os.Handler;

import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

public class ChangePwDialogClickListener implements DialogInterface.OnClickListener {
    public final ChangePWByVerifiedCardActivity activity;

    public ChangePwDialogClickListener(ChangePWByVerifiedCardActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ChangePWByVerifiedCardActivity.getPasswordEditText(this.activity).requestFocus();
        this.activity.hideAllSoftKeypad();
        // The runnable is given this listener, so it reaches the screen through the public
        // activity field.
        new Handler().postDelayed(new FocusInputRunnable(this), 100);
    }
}
