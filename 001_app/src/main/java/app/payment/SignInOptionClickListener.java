/*
 * Click handler that dismisses the sign-in recommendation dialog and continues the join flow with
 * true and its stored label.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class SignInOptionClickListener implements View.OnClickListener {
    public final SignInEnterPWAndSignByTmActivity activity;
    public final String label;

    public SignInOptionClickListener(SignInEnterPWAndSignByTmActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        try {
            // Dismissed first so the dialog is gone before the join flow runs.
            activity.recommendDialog.dismiss();
            SignInEnterPWAndSignByTmActivity.handleJoinResult(activity, true, label);
        } catch (Exception e) {
            throw e;
        }
    }
}
