/*
 * Turns authentication result messages into navigation or error dialogs on the first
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
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;
import com.brarelia.smartpay.activity.SigninRegisterTouchOnActivity;

import kr.co.dorrivio.smartpay.common.UIUtil;

public class PaymentInfoAuthHandler extends Handler {
    public final PaymentInfoAuthActivity activity;

    public PaymentInfoAuthHandler(PaymentInfoAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.refreshState();
        if ((message.what == 1) && (message.arg1 == 3)) {
            // An arg2 of 1 takes the hand-off path; for example what=1, arg1=3, arg2=0 skips it
            // and reaches the error-code dialogs below.
            if (message.arg2 == 1) {
                Intent intent = new Intent(activity, SigninRegisterTouchOnActivity.class);
                intent.putExtra(StringDecoder.decode("", '\u00de', '\006', '\003'), PaymentInfoAuthActivity.defaultTranId);
                intent.putExtra(StringDecoder.decode("", '\u00bb', '\u00ec', '\002'), activity.tranId);
                // Whether the password tab is selected picks which of two decoded values is sent
                // under this key.
                intent.putExtra(StringDecoder.decode("", '\u00f7', '\b', '\001'), PaymentInfoAuthActivity.getPasswordTab(activity).isSelected() ? StringDecoder.decode("", '\u00a4', '\u00b7', '\002') : StringDecoder.transformInterned("\r", '\u00ec', '\002'));
                intent.putExtra(StringDecoder.decode("", 'q', '\u00f9', '\002'), PaymentInfoAuthActivity.getUfcPushFlag(activity));
                intent.putExtra(StringDecoder.decode("", 'u', 'U', '\0'), PaymentInfoAuthActivity.getPayKind(activity));
                intent.putExtra(StringDecoder.transformInterned("", '\u00a9', '\004'), 115);
                // Installment extras are added only when the installment mode is 1; any other mode
                // sends the intent without them.
                if (PaymentInfoAuthActivity.getInstallmentMode(activity) == 1) {
                    // The selected spinner text loses a decoded marker and surrounding spaces, and
                    // one exact value is then swapped for a substitute before sending.
                    String str = ((String) PaymentInfoAuthActivity.getInstallmentSpinner(activity).getSelectedItem()).replace(StringDecoder.transformInterned("", '\u00e8', '\003'), "").trim();
                    if (StringDecoder.transformInterned("", '\u0084', '\0').equals(str)) {
                        str = StringDecoder.transformInterned("", '\u00a7', '\0');
                    }
                    intent.putExtra(StringDecoder.transformInterned("", '\u00ce', '\001'), str);
                    intent.putExtra(StringDecoder.transformInterned("", '\u00b1', '\0'), 1);
                }
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                // Finishing after startActivity keeps this screen off the back stack; the return
                // skips the error dialogs.
                activity.finish();
                return;
            }
            // One error code gets message 004; any other code here, including null, gets the
            // generic 001 message.
            if (StringDecoder.decode("", 'N', '\u00ea', '\003').equals(activity.session.Lib_getErrorCode())) {
                UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, activity.getString(R.string.desc_new_payon_error_004), false);
                return;
            }
            UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, activity.getString(R.string.desc_new_payon_error_001), false);
            return;
        }
        // Outside that what/arg1 pair, only this error code produces a dialog.
        if (StringDecoder.decode("", '\u001e', '\u00ed', '\003').equals(activity.session.Lib_getErrorCode())) {
            UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, activity.getString(R.string.desc_new_payon_error_003), false);
        }
    }
}
