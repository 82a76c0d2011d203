/*
 * Turns authentication result messages into navigation or error dialogs on the second
 * payment-authentication screen. After refreshing activity state, a message with what 1 and arg1 3
 * either opens SigninRegisterTouchOnActivity with transaction and pay-kind extras or shows a
 * password error. Other messages can only show one error dialog.
 */
package app.payment;

import app.text.StringDecoder;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity2;
import com.brarelia.smartpay.activity.SigninRegisterTouchOnActivity;

import kr.co.dorrivio.smartpay.common.UIUtil;

public class PaymentInfoAuth2Handler extends Handler {
    public final PaymentInfoAuthActivity2 activity;

    public PaymentInfoAuth2Handler(PaymentInfoAuthActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        PaymentInfoAuthActivity2.refreshState(activity);
        // An arg2 of 1 takes the hand-off path; for example what=1, arg1=3, arg2=0 skips it and
        // reaches the error-code dialogs below.
        if ((message.what == 1) && (message.arg1 == 3)) {
            if (message.arg2 == 1) {
                Intent intent = new Intent(activity, SigninRegisterTouchOnActivity.class);
                intent.putExtra(StringDecoder.transformInterned("", '>', '\001'), PaymentInfoAuthActivity2.getDefaultTranId());
                intent.putExtra(StringDecoder.transformInterned("", 'r', '\001'), PaymentInfoAuthActivity2.getTranId(activity));
                intent.putExtra(StringDecoder.transformInterned("", '\u00d1', '\001'), this.activity.checkBox.isSelected() ? StringDecoder.decode("", 'N', '\026', '\001') : StringDecoder.transformInterned("", '\u00f6', '\005'));
                intent.putExtra(StringDecoder.decode("", '\u00ba', '\020', '\003'), PaymentInfoAuthActivity2.getUfcPushFlag(activity));
                intent.putExtra(StringDecoder.transformInterned("", 'p', '\003'), PaymentInfoAuthActivity2.getPayKind(activity));
                intent.putExtra(StringDecoder.transformInterned("", 't', '\005'), 115);
                // Installment extras are added only when authType is 1; any other value sends the
                // intent without them.
                if (this.activity.authType == 1) {
                    // The selected spinner text loses a decoded marker and surrounding spaces, and
                    // one exact value is then swapped for a substitute before sending.
                    String str = ((String) this.activity.spinner.getSelectedItem()).replace(StringDecoder.transformInterned("", 'T', '\002'), "").trim();
                    if (StringDecoder.transformInterned("", '=', '\0').equals(str)) {
                        str = StringDecoder.transformInterned("", '\u00cf', '\005');
                    }
                    intent.putExtra(StringDecoder.transformInterned("", '\u00a7', '\001'), str);
                    intent.putExtra(StringDecoder.decode("", 'F', 'L', '\002'), 1);
                }
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                // Finishing after startActivity keeps this screen off the back stack; the return
                // skips the error dialogs.
                this.activity.finish();
                return;
            }
            // One error code gets message 004; any other code in this branch, including null, gets
            // the generic 001 message.
            if (StringDecoder.transformInterned("", '\u00c9', '\001').equals(PaymentInfoAuthActivity2.getSession(activity).Lib_getErrorCode())) {
                UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, activity.getString(R.string.desc_new_payon_error_004), false);
                return;
            }
            UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, activity.getString(R.string.desc_new_payon_error_001), false);
            return;
        }
        // Outside that what/arg1 pair, only this error code produces a dialog; other messages just
        // refresh state.
        if (StringDecoder.transformInterned("", '\u0083', '\005').equals(PaymentInfoAuthActivity2.getSession(activity).Lib_getErrorCode())) {
            UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, activity.getString(R.string.desc_new_payon_error_003), false);
        }
    }
}
