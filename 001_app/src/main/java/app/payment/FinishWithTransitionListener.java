package app.payment;

import android.content.DialogInterface;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class FinishWithTransitionListener implements DialogInterface.OnClickListener {
    public final SignInEnterPWAndSignByTmActivity activity;

    public FinishWithTransitionListener(SignInEnterPWAndSignByTmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
        // Called right after finish() so the closing screen plays the right-in/right-out animation
        // instead of the default one.
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
