/*
 * Keeps the cursor at the end of the certificate password field after each edit, but only while
 * that field has focus. The before-change and on-change callbacks do nothing.
 */
package app.payment;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarelia.smartpay.activity.NewCertPassActivity;

public class PasswordTextWatcher2 implements TextWatcher {
    public final NewCertPassActivity activity;

    public PasswordTextWatcher2(NewCertPassActivity activity) {
        try {
            this.activity = activity;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (this.activity.passwordField.isFocused()) {
                // Null or empty text is skipped, so setSelection is never called on an empty
                // field. For text "abc" the cursor is placed at index 3.
                if (!(s == null || s.length() <= 0 || this.activity.passwordField.getText().length() <= 0)) {
                    this.activity.passwordField.setSelection(s.length());
                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
