package app.payment;

import android.content.Intent;
import android.widget.Button;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewCertPassActivity;
import com.brarelia.smartpay.activity.PaymentInfoAuthActivity;
import com.brarelia.smartpay.activity.PaymentProcessResultActivity_;

import kr.co.dorrivio.smartpay.api.response.UfcPayCardResponse;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.UIUtil;
import app.text.StringDecoder;

public class PayCardResponseCallback2 implements kr.co.dorrivio.smartpay.apicaller.APICaller.Callback {

    public PayCardResponseCallback2(NewCertPassActivity certPassActivity)
    {
        this.activity = certPassActivity;
    }

    @Override
    public void onComplete(int statusCode, java.lang.String resultBody)
    {
        UfcPayCardResponse rsp = UfcPayCardResponse.parseWithJSON(resultBody, kr.co.dorrivio.smartpay.api.response.UfcPayCardResponse.class);
        if(rsp != null)
        {
            if(rsp.getResultCode() != 0)
            {
                Button btnNext = (Button) activity.findViewById(R.id.btn_next);
                btnNext.setEnabled(true);
            }
            switch (rsp.getResultCode()) {
                case 0: // '\0'
                    L.p(activity.TAG2, StringDecoder.transformInterned("", '\u0098', '\u0002'));
                    Intent intent = new Intent(activity, PaymentProcessResultActivity_.class);
                    intent.putExtra(StringDecoder.transformInterned("", 'r', '\u0005'), rsp.getCardNick());
                    intent.putExtra(StringDecoder.transformInterned("", 'q', '\u0004'), rsp.getCardNum());
                    intent.putExtra(StringDecoder.transformInterned("", '\u00fb', '\u0005'), rsp.getStoreName());
                    intent.putExtra(StringDecoder.decode("", '\u00ab', 'h', '\0'), rsp.getRegDate());
                    intent.putExtra(StringDecoder.decode("", '+', 'A', '\u0002'), rsp.getPayAmount());
                    intent.putExtra(StringDecoder.decode("", '\u00a0', '\u0012', '\0'), rsp.getNewPayAmount());
                    intent.putExtra(StringDecoder.decode("", 'C', 'F', '\0'), activity.isAppEsafer);
                    intent.putExtra(StringDecoder.transformInterned("", '\026', '\003'), activity.isRefund);
                    intent.putExtra(StringDecoder.transformInterned("", '\241', '\002'), rsp.getNsMsCn());
                    intent.putExtra(StringDecoder.decode("", '\302', '\234', '\003'), rsp.getPdNm());
                    intent.putExtra(StringDecoder.transformInterned("", '\271', '\003'), activity.getIntent().getIntExtra(StringDecoder.decode("", '\360', 'j', '\002'), -1));
                    intent.putExtra(StringDecoder.decode("", 'R', '\300', '\001'), activity.getIntent().getStringExtra(StringDecoder.decode("", 'v', '$', '\001')));
                    intent.putExtra(StringDecoder.decode("", 'Q', 'c', '\003'), 1);
                    intent.putExtra(StringDecoder.decode("", 'D', 'z', '\001'), rsp.getEngYcd());
                    intent.putExtra(StringDecoder.transformInterned("", '\'', '\002'), rsp.getIsLocalType());
                    intent.putExtra(StringDecoder.transformInterned("", 'T', '\001'), activity.forwardedValue);
                    intent.putExtra(StringDecoder.transformInterned("", 'i', '\002'), activity.forwardedOption);
                    intent.putExtra(StringDecoder.transformInterned("", '\262', '\001'), activity.forwardedExtra);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    activity.finish();
                    break;
                case 7101:
                    activity.eeGo(PaymentInfoAuthActivity.class.getSimpleName(), false);
                    break;
                case 4001:
                    if(rsp.getResultMsg() != null)
                        UIUtil.singleButtonDialog(activity, R.string.view_pay_info, rsp.getResultMsg(), new CertPassCancelListener(this), false);
                    break;
                default:
                    if(rsp.getResultMsg() != null)
                        UIUtil.singleButtonDialog(activity, R.string.dialog_pament_failed_msg, rsp.getResultMsg(), false);
                    else
                        UIUtil.singleButtonDialog(activity, R.string.dialog_pament_failed_msg, activity.getString(R.string.dialog_common_network_error_message), false);
                    break;
            }
        } else
        {
            Button btnNext = (Button) activity.findViewById(R.id.btn_next);
            btnNext.setEnabled(true);
            UIUtil.singleButtonDialog(activity, R.string.dialog_pament_failed_msg, R.string.dialog_common_network_error_message, false);
        }
    }

    @Override
    public void onFailure(java.lang.String errorMessage)
    {
        L.e(activity.TAG2, StringDecoder.transformInterned("", '\b', '\004') + errorMessage);
        Button btnNext = (Button) activity.findViewById(R.id.btn_next);
        btnNext.setEnabled(true);
        if(errorMessage.indexOf(StringDecoder.transformInterned("", '\327', '\004')) != -1)
        {
            if(activity.isAppEsafer)
            {
                if(activity.reloadEsafer != null)
                    activity.reloadEsafer.stopV3();
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        }
    }

    public final NewCertPassActivity activity;
}
