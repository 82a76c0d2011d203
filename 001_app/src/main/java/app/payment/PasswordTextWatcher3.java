/*
 * Watches a password field and acts once its text is exactly six characters long. If the password
 * field has focus, focus moves to the next field unless accessibility is on, and the password
 * field stops being focusable. If the next field has focus, the NFilter keypad is closed when
 * shown, and all soft keyboards are hidden.
 */
package app.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class PasswordTextWatcher3 implements TextWatcher {
    public final SignInEnterPWAndSignByTmActivity activity;

    public PasswordTextWatcher3(SignInEnterPWAndSignByTmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable arg0) {

        // Only length 6 triggers anything; shorter or longer text falls to the default branch and
        // does nothing.
        switch (arg0.length()) {
            case 6:
                if (SignInEnterPWAndSignByTmActivity.getPasswordEdit(activity).isFocused()) {

                    if (!AccessibilityChecker.isAccessibilityEnabled(activity.context))
                        SignInEnterPWAndSignByTmActivity.getNextEdit(activity).requestFocus();
                    // Runs even when accessibility leaves focus in place, so the completed field
                    // cannot take focus again.
                    SignInEnterPWAndSignByTmActivity.getPasswordEdit(activity).setFocusable(false);
                } else if (SignInEnterPWAndSignByTmActivity.getNextEdit(activity).isFocused()) {
                    if (SignInEnterPWAndSignByTmActivity.getNFilter(activity).isNFilterViewVisibility() == View.VISIBLE)
                        SignInEnterPWAndSignByTmActivity.getNFilter(activity).nFilterClose(View.GONE);

                    activity.hideAllSoftInputKeyPad();
                }
                break;
            default:
                break;
        }

    }
}
