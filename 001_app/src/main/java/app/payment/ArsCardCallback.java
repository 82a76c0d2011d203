package app.payment;

import app.text.StringDecoder;
import android.content.Intent;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.ARSInfoActivity;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;

import kr.co.dorrivio.smartpay.api.response.ARSCardResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;

/**
 * Ars card callback.
 */
public class ArsCardCallback implements APICaller.Callback {

    public final PaymentInfoAuthActivity activity;

    public ArsCardCallback(PaymentInfoAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int resultCode, String resultBody) {
        ARSCardResponse oResp = ARSCardResponse.parseWithJSON(resultBody, ARSCardResponse.class);
        if (oResp != null) {
            switch (oResp.getResultCode()) {
                case 0:
                    L.p(PaymentInfoAuthActivity.getTag(activity), StringDecoder.decode("", 's', '\0'));
                    PaymentInfoAuthActivity.setSelectedCardId(activity, PaymentInfoAuthActivity.getSelectedCardId(activity));

                    Intent intent = new Intent(activity, ARSInfoActivity.class);
                    intent.putExtra(StringDecoder.decode("", ' ', '\u0003'), oResp.getarsAuthCode());
                    intent.putExtra(StringDecoder.decodeExtended("", 'E', '\u00e2', '\u0002'), oResp.getmCtn());
                    intent.putExtra(StringDecoder.decodeExtended("", 'f', 'D', '\0'), oResp.getarsCtn());
                    intent.putExtra(StringDecoder.decodeExtended("", 'j', '\r', '\u0002'), Long.parseLong(PaymentInfoAuthActivity.paymentAmount));
                    intent.putExtra(StringDecoder.decodeExtended("", 'h', 'q', '\u0001'), activity.payInfo);
                    intent.putExtra(StringDecoder.decode("", 'Z', '\u0005'), (PaymentInfoAuthActivity.getPasswordTab(activity).isSelected() ? StringDecoder.decodeExtended("", ':', '\u00e3', '\u0003') : StringDecoder.decodeExtended("", 'i', '\u00fe', '\u0001')));
                    intent.putExtra(StringDecoder.decode("", '\u0081', '\u0005'), PaymentInfoAuthActivity.isAppEsafer(activity));
                    intent.putExtra(StringDecoder.decodeExtended("", '\u00a3', '4', '\u0002'), PaymentInfoAuthActivity.isRefund(activity));
                    intent.putExtra(StringDecoder.decode("", '\u00b4', '\u0003'), PaymentInfoAuthActivity.getUfcPushFlag(activity));
                    intent.putExtra(StringDecoder.decodeExtended("", '\u0015', '\u00e2', '\u0003'), PaymentInfoAuthActivity.getPayKind(activity));
                    intent.putExtra(StringDecoder.decode("", '\u00fc', '\u0004'), activity.paymentDetail);

                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    activity.finish();
                    break;
                case 4001:
                    UIUtil.singleButtonDialog(activity, R.string.dialog_payment_pwd, oResp.getResultMsg(),
                            new ResponseDialogListener(this), false);
                    break;
                default:
                    if (oResp.getResultMsg() != null) {
                        UIUtil.singleButtonDialog(activity,
                                R.string.dialog_payment_pwd,
                                oResp.getResultMsg(), false);
                    } else {
                        UIUtil.singleButtonDialog(activity,
                                R.string.dialog_payment_pwd,
                                activity.getString(R.string.dialog_common_network_error_message), false);
                    }
                    break;
            }
        } else {
            UIUtil.singleButtonDialog(activity,
                    R.string.dialog_common_network_error_title,
                    R.string.dialog_common_network_error_message, false);
        }
    }

    @Override
    public void onFailure(String error) {
        UIUtil.singleButtonDialog(activity,
                R.string.dialog_common_network_error_title,
                activity.getString(R.string.dialog_common_network_error_message) +
                        StringDecoder.decodeExtended("", '\u00a3', '\u0010', '\u0003') + error + StringDecoder.decode("", '8', '\u0001'),
                false);
    }
}
