/*
 * Closes the activity's nFilter with nFilterClose(8) once the watched auth code text reaches
 * exactly six characters. It does this only while the password input has focus and the filter view
 * reports state 0; the before and on-change callbacks do nothing.
 */
package app.payment;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

public class AuthCodeWatcher implements TextWatcher {
    public final PaymentInfoAuthActivity activity;

    public AuthCodeWatcher(PaymentInfoAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any length other than six falls to the empty default, so typing past six or deleting
        // below it leaves the filter alone.
        switch(editable.length()) {
            case 6:
                if(PaymentInfoAuthActivity.getPasswordInput(this.activity).isFocused()
                        && this.activity.nFilter.isNFilterViewVisibility() == 0) {
                    this.activity.nFilter.nFilterClose(8);
                }
            default:
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
