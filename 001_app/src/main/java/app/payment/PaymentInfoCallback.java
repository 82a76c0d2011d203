package app.payment;

import android.content.Intent;
import app.text.StringDecoder;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.FromExternalAccessActivity;
import com.brarelia.smartpay.activity.NewMainActivity;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity_;

import kr.co.dorrivio.smartpay.api.response.GetUfcPayInfoResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class PaymentInfoCallback implements APICaller.Callback {
    public final FromExternalAccessActivity activity;

    public PaymentInfoCallback(FromExternalAccessActivity fromExternalAccessActivity) {
        this.activity = fromExternalAccessActivity;
    }

    @Override
    public void onComplete(int i, String str) {
        GetUfcPayInfoResponse getUfcPayInfoResponse = GetUfcPayInfoResponse.parseWithJSON(str, GetUfcPayInfoResponse.class);
        if (getUfcPayInfoResponse != null) {
            if (getUfcPayInfoResponse.getResultCode() != 0) {
                UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, getUfcPayInfoResponse.getResultMsg(), false);
                return;
            }
            Intent intent = new Intent(this.activity, PaymentInfoAuthActivity_.class);
            String.valueOf(getUfcPayInfoResponse.getPayAmount());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(StringDecoder.transformInterned("", '\u00eb', '\u0004'), getUfcPayInfoResponse.getStoreName());
            intent.putExtra(StringDecoder.transformInterned("", ')', '\u0004'), getUfcPayInfoResponse.getPayAmount());
            intent.putExtra(StringDecoder.decode("", '9', 'U', '\u0002'), getUfcPayInfoResponse.getStrPayAmount());
            intent.putExtra(StringDecoder.transformInterned("", '\\', '\u0000'), getUfcPayInfoResponse.getPayKindARS());
            intent.putExtra(StringDecoder.transformInterned("", 'W', '\u0002'), getUfcPayInfoResponse.getTrCode());
            intent.putExtra(StringDecoder.decode("", '>', '<', '\u0002'), getUfcPayInfoResponse.getTrndID());
            intent.putExtra(StringDecoder.decode("", ';', '\u0002', '\u0002'), getUfcPayInfoResponse.getRegDate());
            intent.putExtra(StringDecoder.decode("", '\u00cf', '\u00a7', '\u0000'), getUfcPayInfoResponse.getIsPpls());
            intent.putExtra(StringDecoder.transformInterned("", '\u00b7', '\u0001'), getUfcPayInfoResponse.getPplsMsg());
            intent.putExtra(StringDecoder.transformInterned("", '\u009b', '\u0002'), getUfcPayInfoResponse.getRandomKey());
            intent.putExtra(StringDecoder.transformInterned("", '_', '\u0003'), false);
            intent.putExtra(StringDecoder.decode("", '?', 'L', '\u0000'), getUfcPayInfoResponse.getNsMsCn());
            intent.putExtra(StringDecoder.transformInterned("", '\u008c', '\u0000'), getUfcPayInfoResponse.getPdNm());
            intent.putExtra(StringDecoder.decode("", '\b', 'I', '\u0002'), getUfcPayInfoResponse.getPayMsg());
            intent.putExtra(StringDecoder.decode("", 'y', 'N', '\u0002'), NewMainActivity.class.getSimpleName());
            intent.putExtra(StringDecoder.decode("", '\u00f1', '\u00c5', '\u0001'), 1);
            intent.putExtra(StringDecoder.decode("", 'K', '\u0018', '\u0003'), 1);
            intent.putExtra(StringDecoder.transformInterned("", 'i', '\u0002'), getUfcPayInfoResponse.getEngYcd());
            intent.putExtra(StringDecoder.decode("", '\u0007', '\u00b2', '\u0000'), getUfcPayInfoResponse.getIsLocalType());
            intent.putExtra(StringDecoder.transformInterned("", '\u009c', '\u0000'), getUfcPayInfoResponse.getIsMSCP());
            intent.putExtra(StringDecoder.decode("", '\u00fb', '\u00f7', '\u0001'), getUfcPayInfoResponse.getIsErrYcd());
            intent.putExtra(StringDecoder.decode("", '\u00cb', '~', '\u0003'), getUfcPayInfoResponse.getTranReqCode());
            this.activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
            SHSmartPay.redirectActivity = null;
            this.activity.startActivity(intent);
            this.activity.finish();
            return;
        }
        UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
    }

    @Override
    public void onFailure(String str) {
        UIUtil.singleButtonDialog(this.activity, R.string.dialog_common_network_error_title, R.string.dialog_common_network_error_message, false);
    }
}
