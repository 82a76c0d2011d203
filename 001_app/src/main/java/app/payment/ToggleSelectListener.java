package app.payment;

import app.text.StringDecoder;
import android.view.View;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

import kr.co.dorrivio.smartpay.common.L;

public class ToggleSelectListener implements View.OnClickListener {
    public final PaymentInfoAuthActivity activity;

    public ToggleSelectListener(PaymentInfoAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        L.e(StringDecoder.decode("", 'm', '\u0002'));
        if (!PaymentInfoAuthActivity.getPasswordTab(activity).isSelected()) {
            activity.inactiveTab.setSelected(false);
            PaymentInfoAuthActivity.getPasswordTab(activity).setSelected(true);
        }
    }
}
