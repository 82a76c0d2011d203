package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;

import kr.co.dorrivio.smartpay.common.L;
import app.text.StringDecoder;

public class SelectToggleListener implements View.OnClickListener {
    public final PaymentInfoPrepaidActivity activity;

    public SelectToggleListener(PaymentInfoPrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        L.e(StringDecoder.decode("TRSTUVWXYZ[\\]^_`abcdefg[}./,:\u0012308e\u0001g", '\u00e5', '\u00c1', '\u0002'));
        if (!activity.access$600(activity).isSelected()) {
            activity.access$500(activity).setSelected(false);
            activity.access$600(activity).setSelected(true);
        }
    }

}
