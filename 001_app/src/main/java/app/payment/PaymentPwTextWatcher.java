/*
 * Forwards each finished edit of a text field to the activity's afterTextChangedOnPaymentPwInput
 * handler; the before and during-change hooks do nothing.
 */
package app.payment;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarelia.smartpay.activity.PaymentOneClickAuth_;

public class PaymentPwTextWatcher implements TextWatcher {
    public final PaymentOneClickAuth_ activity;

    public PaymentPwTextWatcher(final PaymentOneClickAuth_ activity) {
        this.activity = activity;
    }

    /**
     * Runs after the Editable has been updated, so the activity sees the field's complete new
     * content.
     */
    public void afterTextChanged(final Editable editable) {
        this.activity.afterTextChangedOnPaymentPwInput(editable);
    }

    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
