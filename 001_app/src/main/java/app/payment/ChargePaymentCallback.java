package app.payment;

import android.content.Intent;
import android.widget.EditText;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewCertPassActivity;
import com.brarelia.smartpay.activity.PaymentInfoPrepaidActivity;
import com.brarelia.smartpay.activity.PaymentProcessResultActivity_;

import kr.co.dorrivio.smartpay.api.response.ChargePaymentRespone;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;
import app.text.StringDecoder;

public class ChargePaymentCallback implements APICaller.Callback {

	public final NewCertPassActivity activity;

    public ChargePaymentCallback(NewCertPassActivity newCertPassActivity) {
        this.activity = newCertPassActivity;
    }

    @Override
    public void onComplete(int i, String str) {
        ChargePaymentRespone chargePaymentRespone = ChargePaymentRespone.parseWithJSON(str, ChargePaymentRespone.class);
        if (chargePaymentRespone != null) {
            switch (chargePaymentRespone.getResultCode()) {
                case 0:
                    L.p(NewCertPassActivity.getClassName(this.activity), StringDecoder.transformInterned("", '\u008e', '\u0004'));
                    Intent intent = new Intent(this.activity, PaymentProcessResultActivity_.class);
                    intent.putExtra(StringDecoder.transformInterned("", '\u00f2', '\u0001'), chargePaymentRespone.getCardNick());
                    intent.putExtra(StringDecoder.transformInterned("", 'y', '\u0002'), chargePaymentRespone.getCardNum());
                    intent.putExtra(StringDecoder.decode("", '\u00f2', '\u00f5', '\u0001'), chargePaymentRespone.getStoreName());
                    intent.putExtra(StringDecoder.transformInterned("", 'R', '\u0004'), chargePaymentRespone.getRegDate());
                    String valueOf = String.valueOf(chargePaymentRespone.getPayAmount());
                    intent.putExtra(StringDecoder.transformInterned("", '9', '\0'), valueOf);
                    intent.putExtra(StringDecoder.decode("", '\u00fc', '\u00e9', '\u0002'), NewCertPassActivity.isV3Enabled(this.activity));
                    intent.putExtra(StringDecoder.decode("", '\u0015', '|', '\u0002'), this.activity.isRefund);
                    intent.putExtra(StringDecoder.transformInterned("", '/', '\u0001'), this.activity.getIntent().getIntExtra(StringDecoder.transformInterned("", 'W', '\u0001'), -1));
                    intent.putExtra(StringDecoder.decode("", 't', '7', '\u0001'), StringDecoder.decode("", '2', '\u0012', '\u0003'));
                    intent.putExtra(StringDecoder.decode("", '4', 'c', '\u0002'), chargePaymentRespone.getIsLocalType());
                    this.activity.startActivity(intent);
                    this.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    this.activity.finish();
                    return;
                case 4001:
                    if (chargePaymentRespone.getResultMsg() != null) {
                        UIUtil.singleButtonDialog(this.activity, R.string.view_pay_info, chargePaymentRespone.getResultMsg(), new CertPassDialogClickListener(this), false);
                    }
                    return;
                case 4201:
                    int parseInt = Integer.parseInt(chargePaymentRespone.getErrCntToday());
                    if (parseInt == 3 || parseInt == 5) {
                        NewCertPassActivity.showPasswordLocked(this.activity, PaymentInfoPrepaidActivity.class.getSimpleName(), false);
                    } else {
                        this.activity.errorProcess_4201(chargePaymentRespone.getResultMsg(), parseInt, chargePaymentRespone.getErrCnt());
                    }
                    ((EditText) this.activity.findViewById(R.id.et_password_pw)).setText("");
                    return;
                case 4501:
                    UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, R.string.tmoney_contents_error_01, new CertPassFinishListener(this), false);
                    return;
                case 7101:
                    NewCertPassActivity.eeGo(this.activity, PaymentInfoPrepaidActivity.class.getSimpleName(), false);
                    return;
                case 7102:
                    this.activity.errorProcess_7102(PaymentInfoPrepaidActivity.class.getSimpleName(), false);
                    return;
                default:
                    if (chargePaymentRespone.getResultMsg() != null) {
                        UIUtil.singleButtonDialog(this.activity, R.string.dialog_payment_pwd, chargePaymentRespone.getResultMsg(), false);
                    } else {
                        UIUtil.singleButtonDialog(this.activity, R.string.dialog_payment_pwd, this.activity.getString(R.string.dialog_common_network_error_message), false);
                    }
                    return;
            }
        }
        UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
    }

    @Override
    public void onFailure(String str) {
        UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, this.activity.getString(R.string.dialog_common_network_error_message) + StringDecoder.transformInterned("", '\u0094', '\u0005') + str + StringDecoder.decode("", '\u00b6', '\u00db', '\u0002'), false);
    }
}
