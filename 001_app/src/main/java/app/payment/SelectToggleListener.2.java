package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;

import kr.co.dorrivio.smartpay.common.L;

public class SelectToggleListener implements View.OnClickListener {
    public final PaymentInfoAuthActivity2 activity;

    public SelectToggleListener(PaymentInfoAuthActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        L.e(StringDecoder.decodeExtended("", '\u009b', '\u0096', '\u0002'));
        if (!activity.activeTab.isSelected()) {
            activity.inactiveTab.setSelected(false);
            activity.activeTab.setSelected(true);
        }
    }
}
