package app.payment;

import app.text.StringDecoder;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.brarelia.smartpay.activity.PaymentPayCodeActivity;

import kr.co.dorrivio.smartpay.common.L;

public class PinCodeTextWatcher
        implements TextWatcher {
    public final PaymentPayCodeActivity activity;

    public PinCodeTextWatcher(PaymentPayCodeActivity paymentPayCodeActivity) {
        this.activity = paymentPayCodeActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        L.e(PaymentPayCodeActivity.getTag(), StringDecoder.decode("", 'b', 'm', '\u0002') + editable.length());
        int length = editable.length();
        if (length > 0) {
            char charAt = editable.charAt(length - 1);
            int intValue = charAt - 48;
            if (length == 1) {
                ImageView iv_pw1 = this.activity.iv_pw1;
                iv_pw1.setImageResource(this.activity.pinImageIds[intValue]);
                PaymentPayCodeActivity.showEnteredDigits(this.activity, 1);
            } else if (length == 2) {
                this.activity.iv_pw2.setImageResource(this.activity.pinImageIds[intValue]);
                PaymentPayCodeActivity.showEnteredDigits(this.activity, 2);
            } else if (length == 3) {
                this.activity.iv_pw3.setImageResource(this.activity.pinImageIds[intValue]);
                PaymentPayCodeActivity.showEnteredDigits(this.activity, 3);
            } else if (length == 4) {
                this.activity.iv_pw4.setImageResource(this.activity.pinImageIds[intValue]);
                PaymentPayCodeActivity.showEnteredDigits(this.activity, 4);
            } else if (length == 5) {
                this.activity.iv_pw5.setImageResource(this.activity.pinImageIds[intValue]);
                PaymentPayCodeActivity.showEnteredDigits(this.activity, 5);
            } else if (length == 6) {
                this.activity.iv_pw6.setImageResource(this.activity.pinImageIds[intValue]);
                PaymentPayCodeActivity.showEnteredDigits(this.activity, 6);
            } else if (length == 7) {
                ImageView iv_pw7 = this.activity.iv_pw7;
                iv_pw7.setImageResource(this.activity.pinImageIds[intValue]);
            }
        } else {
            PaymentPayCodeActivity.showEnteredDigits(this.activity, 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
