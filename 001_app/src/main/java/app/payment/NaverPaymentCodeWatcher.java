/*
 * Forwards each finished edit of the watched text field to the quick-sign activity's
 * onAfterTextChangedNaverPaymentCode, passing the live Editable. The before and during callbacks
 * do nothing, so all handling happens only after the text has changed.
 */
package app.payment;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarelia.smartpay.activity.PaymentQuickSignActivity_;

public class NaverPaymentCodeWatcher implements TextWatcher {

    public final PaymentQuickSignActivity_ quickSignActivity;

    public NaverPaymentCodeWatcher(final PaymentQuickSignActivity_ quickSignActivity) {
        this.quickSignActivity = quickSignActivity;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        this.quickSignActivity.onAfterTextChangedNaverPaymentCode(s);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

}
