package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;
import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;

import kr.co.dorrivio.smartpay.common.L;
import app.text.StringDecoder;

public class SelectToggleListener implements View.OnClickListener {
    public final PaymentInfoPrepaidActivity activity;
    /** The second payment screen: selects its password tab (the screen holds it as authButton). */
    public final PaymentInfoAuthActivity2 authActivity;

    public SelectToggleListener(PaymentInfoPrepaidActivity activity) {
        this.activity = activity;
        this.authActivity = null;
    }

    public SelectToggleListener(PaymentInfoAuthActivity2 activity) {
        this.activity = null;
        this.authActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (authActivity != null) {
            L.e(StringDecoder.decodeExtended("", '\u009b', '\u0096', '\u0002'));
            if (!authActivity.authButton.isSelected()) {
                authActivity.inactiveTab.setSelected(false);
                authActivity.authButton.setSelected(true);
            }
            return;
        }
        L.e(StringDecoder.decode("TRSTUVWXYZ[\\]^_`abcdefg[}./,:\u0012308e\u0001g", '\u00e5', '\u00c1', '\u0002'));
        if (!activity.getAccountOption(activity).isSelected()) {
            activity.getCardOption(activity).setSelected(false);
            activity.getAccountOption(activity).setSelected(true);
        }
    }

}
