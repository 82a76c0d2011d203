package app.payment;

import app.text.StringDecoder;

import android.view.View;
import android.widget.AdapterView;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class PaymentExpirySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SignInEnterPWAndSignByTmActivity activity;

    public PaymentExpirySpinnerListener(SignInEnterPWAndSignByTmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int expirateTime = 3;
        switch (position) {
            case 1:
                expirateTime = 2;
                break;
            case 2:
                expirateTime = 1;
                break;
        }

        activity.payment_expirate_time.setContentDescription(StringDecoder.transform("\uaa13\uc57e\uc481\ud408\uc03b\ua962w\ube80\uc570t", '\u00df', '\0')
                + expirateTime
                + StringDecoder.transform("\ubd1f9\uc0bd\uc7ad\ub3bfC4\uc0b8\uc7a8\uc26e\uab95\uc6d4.\ubc4e\uac4a\ud4e4\uc267\ub7ae\ub9fd'\uc6fb\uc897$\ud071\"\ud4da\uc26e\uc25c\uc5a3", 'e', '\u0001'));
        activity.preferenceData.setPaymentExpirateTime(expirateTime);
        activity.preferenceData.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
