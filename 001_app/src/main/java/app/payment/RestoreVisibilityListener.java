/*
 * Closes a dialog and then makes the activity's reset button visible again.
 */
package app.payment;

import android.content.DialogInterface;
import android.view.View;

import com.brarelia.smartpay.activity.SigninRegisterTouchOnActivity;

public class RestoreVisibilityListener implements DialogInterface.OnClickListener {
    public final SigninRegisterTouchOnActivity activity;

    public RestoreVisibilityListener(SigninRegisterTouchOnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            dialogInterface.dismiss();
            // The button is reached through a static accessor on the activity. This runs after
            // dismiss, so the button shows as the dialog closes. The countdown timer's finish
            // handler shows the same button.
            SigninRegisterTouchOnActivity.getResetButton(activity).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            throw e;
        }
    }
}
