/*
 * Receives the public key request result for the sign-in screen and hands a non-empty key to the
 * secure keypad; an empty, null or failed response shows a one-button error dialog instead.
 */
package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class PublicKeyCallback2 implements APICaller.Callback {
    public final SignInEnterPWAndSignByTmActivity activity;

    public PublicKeyCallback2(SignInEnterPWAndSignByTmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int resAct, String sPublicKey) {
        if (sPublicKey != null && sPublicKey.length() > 0) {
            SignInEnterPWAndSignByTmActivity.getNFilter(activity).setPublicKey(sPublicKey);
        } else {
            // Both failure paths show the same title and message, differing only in the listener
            // that handles the dialog's button.
            UIUtil.singleButtonDialog(activity, R.string.dialog_title_pulblic_key,
                    R.string.dialog_title_pulblic_key_failed_msg, new ActivityCloseDialogListener(this), false);
        }
    }

    @Override
    public void onFailure(String message) {
        UIUtil.singleButtonDialog(activity, R.string.dialog_title_pulblic_key,
                R.string.dialog_title_pulblic_key_failed_msg, new CloseSignInActivityListener(this), false);
    }
}
