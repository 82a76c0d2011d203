package app.payment;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;

/**
 * Keeps the cursor of the prepaid screen's password field after what the keypad put in.
 */
public class PasswordTextWatcher implements TextWatcher {
    public final PaymentInfoPrepaidActivity activity;

    public PasswordTextWatcher(PaymentInfoPrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.activity.pwInput != null && this.activity.pwInput.isFocused()) {
            if (!(s == null || s.length() <= 0 || this.activity.pwInput.getText().length() <= 0)) {
                this.activity.pwInput.setSelection(s.length());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
